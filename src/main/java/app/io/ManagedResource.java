/*
 * Abstract subclass of k_2 that adds no members of its own.
 */
package app.io;

import app.io.k_2;

public abstract class ManagedResource extends k_2 {

}
