package app.di.factories;

import app.factory3.RuleChecker;
import enums.Mapper;

public final class ContentRepositoryFactory implements Bg.d_2 {
    private final BaseModule module;
    private final hh.a_2 contextProvider;

    public ContentRepositoryFactory(BaseModule baseModule, hh.a_2 provider) {
        this.module = baseModule;
        this.contextProvider = provider;
    }

    @Override
    public Mapper get() {
        // Each call invokes contextProvider.get() again and rebuilds; nothing is cached here. The
        // value must be a RuleChecker or the cast throws.
        return proxyProvideContentRepository(this.module, (RuleChecker) this.contextProvider.get());
    }

    public static ContentRepositoryFactory create(BaseModule baseModule, hh.a_2 provider) {
        return new ContentRepositoryFactory(baseModule, provider);
    }

    public static Mapper proxyProvideContentRepository(BaseModule baseModule, RuleChecker ruleChecker) {
        return (Mapper) Bg.f_2.e(baseModule.wrapSource(ruleChecker));
    }
}
