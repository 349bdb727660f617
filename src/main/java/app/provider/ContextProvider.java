/*
 * Dagger factory that builds a new PlayServicesAvailability on each get, from the Context supplied
 * by its delegate provider.
 */
package app.provider;

import dagger.internal.Factory;

import android.content.Context;

public final class ContextProvider implements Factory {
    private final javax.inject.Provider delegate;

    public ContextProvider(javax.inject.Provider delegate) {
        this.delegate = delegate;
    }

    public static ContextProvider of(javax.inject.Provider delegate) {
        return new ContextProvider(delegate);
    }

    /**
     * Static form of the same construction, for callers that already hold a Context.
     */
    public static PlayServicesAvailability create(Context context) {
        return new PlayServicesAvailability(context);
    }

    @Override
    public PlayServicesAvailability get() {
        // The cast throws ClassCastException if the delegate yields something other than a
        // Context.
        return create((Context)this.delegate.get());
    }
}
