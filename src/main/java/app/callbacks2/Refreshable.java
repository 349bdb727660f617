/*
 * Extends the Observer contract with a single no-argument refresh call.
 */
package app.callbacks2;

import app.presenter3.Observer;

public interface Refreshable extends Observer {
    void refresh();
}
