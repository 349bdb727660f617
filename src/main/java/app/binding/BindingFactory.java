/*
 * Static factory that builds a new OnCallRepository, passing the session provider, on-call source
 * and incident sources to its constructor in that order.
 */
package app.binding;

import dagger.internal.Factory;
import app.links.SessionProvider;
import app.oncalls2.OnCallSource;
import app.util.IncidentSources;

public abstract class BindingFactory implements Factory {
    public static OnCallRepository create(SessionProvider sessionProvider, OnCallSource onCallsWrapper, IncidentSources incidentSources) {
        return new OnCallRepository(sessionProvider, onCallsWrapper, incidentSources);
    }
}
