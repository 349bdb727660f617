/*
 * Observer callback that receives an array of string results together with an error message.
 */
package app.callback2;

import app.presenter3.Observer;

public interface StringArrayListener extends Observer {
    void handle(String[] results, String errorMessage);
}
