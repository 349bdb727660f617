/*
 * Interface that extends Observer and adds a close operation for teardown.
 */
package app.alerts2;

import app.presenter3.Observer;

public interface DisposableHandler extends Observer {
   void close();
}
