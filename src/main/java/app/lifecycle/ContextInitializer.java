/*
 * Marks an Initializer subtype that adds no members of its own.
 */
package app.lifecycle;

public interface ContextInitializer extends Initializer {

}
