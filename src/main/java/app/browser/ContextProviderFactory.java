package app.browser;

import dagger.internal.Factory;

import android.content.Context;

/**
 * Builds a new BrowserResolver on every get(), using whatever context the provider returns at that
 * call.
 */
public final class ContextProviderFactory implements Factory<BrowserResolver> {
    private final hh.a_2<Context> contextProvider;

    public ContextProviderFactory(hh.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextProviderFactory create(hh.a_2<Context> contextProvider) {
        return new ContextProviderFactory(contextProvider);
    }

    public static BrowserResolver newInstance(Context context) {
        return new BrowserResolver(context);
    }

    @Override
    public BrowserResolver get() {
        return newInstance(contextProvider.get());
    }
}
