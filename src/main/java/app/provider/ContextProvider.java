package app.provider;

import Bg.d_2;

import android.content.Context;

/**
 * Supplies PlayServicesAvailability, built from the Context that the delegate yields.
 */
public final class ContextProvider implements d_2 {
    private final hh.a_2 delegate;

    public ContextProvider(hh.a_2 delegate) {
        this.delegate = delegate;
    }

    public static ContextProvider of(hh.a_2 delegate) {
        return new ContextProvider(delegate);
    }

    public static PlayServicesAvailability create(Context context) {
        return new PlayServicesAvailability(context);
    }

    @Override
    public PlayServicesAvailability get() {
        return create((Context)this.delegate.get());
    }
}
