/*
 * Declares a single method that renders any object as a String.
 */
package app.lifecycle;

public interface KeyFormatter {

    String format(Object value);

}
