/*
 * Dagger factory with no dependencies that supplies a Mapper from
 * NetworkModule.provideDefaultPolicy.
 */
package app.di.factories;

import enums.Mapper;

public final class ServiceFactory implements dagger.internal.Factory {
    private final NetworkModule module;

    public ServiceFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public Mapper get() {
        // The module is invoked again on each call; nothing is held here besides the module.
        return proxyProvideService(this.module);
    }

    public static ServiceFactory create(NetworkModule networkModule) {
        return new ServiceFactory(networkModule);
    }

    public static Mapper proxyProvideService(NetworkModule networkModule) {
        // A null result is rejected with NullPointerException.
        return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideDefaultPolicy());
    }
}
