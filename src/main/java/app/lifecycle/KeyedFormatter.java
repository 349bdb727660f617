/*
 * Pairs a boolean accept test on an object with formatting that object to a String.
 */
package app.lifecycle;

public interface KeyedFormatter {

    boolean accept(Object value);

    String format(Object value);

}
