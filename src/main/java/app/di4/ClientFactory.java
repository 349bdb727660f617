/*
 * Builds a StaticCheckList from ResourceModule.createResourceRepository, using a SessionProvider
 * and the remoteconfig FeatureFlags. get() pulls both providers on each call, session first, and
 * delegates to the static provideClient, which applies checkNotNull to the module's result.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.checks.StaticCheckList;
import app.links.SessionProvider;
import app.remoteconfig.FeatureFlags;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientFactory implements Factory<StaticCheckList> {
    private final ResourceModule module;
    private final Provider<SessionProvider> sessionProvider;
    /**
     * This is the app.remoteconfig FeatureFlags, not the app.velvadex type of the same name.
     */
    private final Provider<FeatureFlags> featureFlags;

    public ClientFactory(ResourceModule module, Provider<SessionProvider> sessionProvider, Provider<FeatureFlags> featureFlags) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.featureFlags = featureFlags;
    }

    @Override
    public StaticCheckList get() {
        return provideClient(module, sessionProvider.get(), featureFlags.get());
    }

    public static ClientFactory create(ResourceModule module, Provider<SessionProvider> sessionProvider, Provider<FeatureFlags> featureFlags) {
        return new ClientFactory(module, sessionProvider, featureFlags);
    }

    /**
     * Can be called directly with resolved instances. The FeatureFlags here is the type that
     * FilterFactory.provideFilter returns, and a null module result raises NullPointerException.
     */
    public static StaticCheckList provideClient(ResourceModule module, SessionProvider sessionProvider, FeatureFlags featureFlags) {
        return checkNotNull(module.createResourceRepository(sessionProvider, featureFlags));
    }
}
