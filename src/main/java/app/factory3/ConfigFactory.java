package app.factory3;

import Bg.d_2;

import hh.a_2;

import app.lookup2.Resolver;

import app.auth.session.PageLoader;

/**
 * Like MetricsFactory, this returns a new RuleEvaluator on every get() call.
 */
public final class ConfigFactory implements d_2 {
    private final a_2 firstProvider;
    private final a_2 secondProvider;
    private final a_2 thirdProvider;

    public ConfigFactory(a_2 first, a_2 second, a_2 third) {
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
    }

    public static ConfigFactory create(a_2 first, a_2 second, a_2 third) {
        return new ConfigFactory(first, second, third);
    }

    public static RuleEvaluator provideConfig(Resolver first, PageLoader second, EventFilter third) {
        return new RuleEvaluator(first, second, third);
    }

    @Override
    public RuleEvaluator get() {
        // The inputs are cast in constructor order to Resolver, PageLoader and EventFilter. A
        // mismatch throws ClassCastException.
        return provideConfig(((Resolver) this.firstProvider.get()), ((PageLoader) this.secondProvider.get()), ((EventFilter) this.thirdProvider.get()));
    }
}
