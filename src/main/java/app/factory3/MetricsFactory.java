/*
 * Dagger factory that builds a RuleChecker from four dependencies supplied through Providers: a
 * Resolver, a LocalPageSource, an AccountStateLoader and an EventFilter. The constructor and
 * create only keep the Providers. get() resolves the Providers and passes the results on to
 * provideMetrics.
 */
package app.factory3;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.lookup2.Resolver;

import page.LocalPageSource;

import account.sync.AccountStateLoader;

public final class MetricsFactory implements Factory {
    private final Provider cacheProvider;
    private final Provider clientProvider;
    private final Provider listenerProvider;
    private final Provider sourceProvider;

    /**
     * Arguments come in source, client, cache, listener order, which is also the order get()
     * passes the resolved values to provideMetrics; the order the fields are declared in has no
     * effect.
     */
    public MetricsFactory(Provider source,
                          Provider client,
                          Provider cache,
                          Provider listener) {
        this.sourceProvider = source;
        this.clientProvider = client;
        this.cacheProvider = cache;
        this.listenerProvider = listener;
    }

    public static MetricsFactory create(Provider source,
                                        Provider client,
                                        Provider cache,
                                        Provider listener) {
        return new MetricsFactory(source, client, cache, listener);
    }

    public static RuleChecker provideMetrics(Resolver source,
                                             LocalPageSource client,
                                             AccountStateLoader cache,
                                             EventFilter listener) {
        return new RuleChecker(source, client, cache, listener);
    }

    @Override
    public RuleChecker get() {
        // Every call resolves all four Providers afresh and constructs a new RuleChecker; a
        // Provider yielding an object of the wrong type fails the cast with ClassCastException.
        return provideMetrics(((Resolver) this.sourceProvider.get()), ((LocalPageSource) this.clientProvider.get()), ((AccountStateLoader) this.cacheProvider.get()), ((EventFilter) this.listenerProvider.get()));
    }
}
