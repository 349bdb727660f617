package provider.factory;

import Bg.d_2;
import app.factory3.RuleEvaluator;
import hh.a_2;

public final class PairedProvider implements d_2 {
    private final a_2 firstProvider;
    private final a_2 secondProvider;

    public PairedProvider(a_2 provider, a_2 provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static PairedProvider of(a_2 provider, a_2 provider2) {
        return new PairedProvider(provider, provider2);
    }

    public static PageFetcher create(RuleEvaluator ruleEvaluator, FieldType fieldType) {
        return new PageFetcher(ruleEvaluator, fieldType);
    }

    @Override
    public PageFetcher get() {
        // Both providers are queried on every call, so each get() builds a new PageFetcher; a
        // provider returning another type fails the cast.
        return create((RuleEvaluator) this.firstProvider.get(),
                (FieldType) this.secondProvider.get());
    }
}
