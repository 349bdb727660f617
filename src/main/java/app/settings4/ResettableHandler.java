/*
 * Interface that extends Observer and adds a reset operation.
 */
package app.settings4;

import app.presenter3.Observer;

public interface ResettableHandler extends Observer {
   void reset();
}
