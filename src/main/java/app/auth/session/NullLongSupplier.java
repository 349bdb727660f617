/*
 * Implements NullableLongSource by returning null from every getValue call.
 */
package app.auth.session;

public final class NullLongSupplier implements NullableLongSource {
    @Override // app.auth.session.NullableLongSource
    public Long getValue() {
        return null;
    }
}
