/*
 * Dagger factory that builds a new PrefsStore from the Context supplied by the provider. Every
 * get() call creates a fresh store, and the static helpers allow construction without an instance.
 */
package app.builder;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class ContextBuilderProvider implements Factory {

    private final Provider contextProvider;

    public ContextBuilderProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PrefsStore get() {
        // The raw provider's value is cast to Context, so a provider of any other type fails here
        // with a ClassCastException.
        return newBuilder((Context) contextProvider.get());
    }

    public static PrefsStore newBuilder(Context context) {
        return new PrefsStore(context);
    }

    public static ContextBuilderProvider create(Provider contextProvider) {
        return new ContextBuilderProvider(contextProvider);
    }
}
