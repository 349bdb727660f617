/*
 * Dagger factory that makes a BrowserResolver from the Context an injected provider supplies.
 * get() asks the provider for a Context on every call and builds a new resolver each time, so
 * nothing is cached here.
 */
package app.browser;

import dagger.internal.Factory;

import android.content.Context;

public final class ContextProviderFactory implements Factory<BrowserResolver> {
    private final javax.inject.Provider<Context> contextProvider;

    public ContextProviderFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextProviderFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ContextProviderFactory(contextProvider);
    }

    public static BrowserResolver newInstance(Context context) {
        return new BrowserResolver(context);
    }

    @Override
    public BrowserResolver get() {
        // Any scoping or reuse of the resolver has to come from whatever wraps this factory.
        return newInstance(contextProvider.get());
    }
}
