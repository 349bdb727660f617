/*
 * Dagger factory that builds a RuleEvaluator from a Resolver, a PageLoader and an EventFilter,
 * each held behind a Provider. The constructor and create only store the Providers, and nothing is
 * resolved until get() is called.
 */
package app.factory3;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.lookup2.Resolver;

import app.auth.session.PageLoader;

public final class ConfigFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    public ConfigFactory(Provider first, Provider second, Provider third) {
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
    }

    public static ConfigFactory create(Provider first, Provider second, Provider third) {
        return new ConfigFactory(first, second, third);
    }

    /**
     * Static, so a RuleEvaluator can be built without a factory instance; each call returns a new
     * one.
     */
    public static RuleEvaluator provideConfig(Resolver first, PageLoader second, EventFilter third) {
        return new RuleEvaluator(first, second, third);
    }

    @Override
    public RuleEvaluator get() {
        // Each get() asks all three Providers again and builds a new RuleEvaluator; a Provider
        // yielding the wrong type fails here with ClassCastException.
        return provideConfig(((Resolver) this.firstProvider.get()), ((PageLoader) this.secondProvider.get()), ((EventFilter) this.thirdProvider.get()));
    }
}
