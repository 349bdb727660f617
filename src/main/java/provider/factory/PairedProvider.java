/*
 * Factory that builds a PageFetcher from two providers; the first must yield a RuleEvaluator and
 * the second a StatusFetcher, and both are read afresh on each get call.
 */
package provider.factory;

import dagger.internal.Factory;
import app.factory3.RuleEvaluator;
import javax.inject.Provider;

public final class PairedProvider implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;

    public PairedProvider(Provider provider, Provider provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static PairedProvider of(Provider provider, Provider provider2) {
        return new PairedProvider(provider, provider2);
    }

    public static PageFetcher create(RuleEvaluator ruleEvaluator, StatusFetcher fieldType) {
        return new PageFetcher(ruleEvaluator, fieldType);
    }

    @Override
    public PageFetcher get() {
        // A wrong type from either provider fails these casts with ClassCastException, and a new
        // PageFetcher is made on every call.
        return create((RuleEvaluator) this.firstProvider.get(),
                (StatusFetcher) this.secondProvider.get());
    }
}
