/*
 * Dagger factory with no dependencies that supplies a Mapper from NetworkModule.provideCachePolicy
 * and rejects a null result through checkNotNullFromProvides.
 */
package app.di.factories;

import enums.Mapper;

public final class ConfigFactory implements dagger.internal.Factory {
    private final NetworkModule module;

    public ConfigFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public Mapper get() {
        // The module is called on each get(); this class keeps no instance.
        return proxyProvideConfig(this.module);
    }

    public static ConfigFactory create(NetworkModule networkModule) {
        return new ConfigFactory(networkModule);
    }

    public static Mapper proxyProvideConfig(NetworkModule networkModule) {
        return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideCachePolicy());
    }
}
