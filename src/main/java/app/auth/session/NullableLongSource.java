/*
 * Supplies a boxed Long that an implementation may return as null.
 */
package app.auth.session;

public interface NullableLongSource {
    Long getValue();
}
