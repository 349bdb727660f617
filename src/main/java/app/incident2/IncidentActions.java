/*
 * Extends Observer with operations to close, reopen, reprioritize and assign an incident. Only
 * changePriority takes an incident id.
 */
package app.incident2;

import app.presenter3.Observer;

import com.evmelin.api.v2.resources.incidents.Priority;

public interface IncidentActions extends Observer {
    void close();
    void reopen();
    void changePriority(String incidentId, Priority priority);
    void assign(String recipientId);
}
