package app.factory3;

import Bg.d_2;

import hh.a_2;

import app.lookup2.Resolver;

import page.LocalPageSource;

import account.sync.AccountStateLoader;

/**
 * Each get() call builds a new RuleChecker, and nothing is cached between calls.
 */
public final class MetricsFactory implements d_2 {
    private final a_2 cacheProvider;
    private final a_2 clientProvider;
    private final a_2 listenerProvider;
    private final a_2 sourceProvider;

    public MetricsFactory(a_2 source,
                          a_2 client,
                          a_2 cache,
                          a_2 listener) {
        this.sourceProvider = source;
        this.clientProvider = client;
        this.cacheProvider = cache;
        this.listenerProvider = listener;
    }

    public static MetricsFactory create(a_2 source,
                                        a_2 client,
                                        a_2 cache,
                                        a_2 listener) {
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
        // The four inputs are fetched again on every call and cast in order to Resolver,
        // LocalPageSource, AccountStateLoader and EventFilter. A value of the wrong type throws
        // ClassCastException here.
        return provideMetrics(((Resolver) this.sourceProvider.get()), ((LocalPageSource) this.clientProvider.get()), ((AccountStateLoader) this.cacheProvider.get()), ((EventFilter) this.listenerProvider.get()));
    }
}
