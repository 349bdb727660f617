/*
 * Observer with a single callback, onDone, that takes no arguments.
 */
package app.listener;

import app.presenter3.Observer;

public interface DoneListener extends Observer {
    void onDone();
}
