/*
 * Dagger factory that supplies a Mapper by passing a RuleChecker from the injected provider to
 * BaseModule.wrapSource.
 */
package app.di.factories;

import app.factory3.RuleChecker;
import enums.Mapper;

public final class ContentRepositoryFactory implements dagger.internal.Factory {
    private final BaseModule module;
    private final javax.inject.Provider contextProvider;

    public ContentRepositoryFactory(BaseModule baseModule, javax.inject.Provider provider) {
        this.module = baseModule;
        this.contextProvider = provider;
    }

    @Override
    public Mapper get() {
        // contextProvider is queried on each call and its result is cast to RuleChecker, so the
        // provider must yield that type.
        return proxyProvideContentRepository(this.module, (RuleChecker) this.contextProvider.get());
    }

    public static ContentRepositoryFactory create(BaseModule baseModule, javax.inject.Provider provider) {
        return new ContentRepositoryFactory(baseModule, provider);
    }

    public static Mapper proxyProvideContentRepository(BaseModule baseModule, RuleChecker ruleChecker) {
        // A null from wrapSource raises NullPointerException rather than being returned.
        return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(baseModule.wrapSource(ruleChecker));
    }
}
