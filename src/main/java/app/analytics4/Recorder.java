/*
 * Declares a single callback that records an event from a category, action and label.
 */
package app.analytics4;

public interface Recorder {
    void record(String category, String action, String label);
}
