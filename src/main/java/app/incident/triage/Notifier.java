/*
 * Declares one operation that sends a message text to a named recipient.
 */
package app.incident.triage;

public interface Notifier {
    void send(String recipient, String message);
}
