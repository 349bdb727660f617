/*
 * Package-private abstract class with no members, visible only within app.io.
 */
package app.io;

abstract class NonPublicBase {

}
