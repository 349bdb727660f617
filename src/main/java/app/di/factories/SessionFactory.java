/*
 * Dagger factory with no dependencies that supplies a Mapper from
 * NetworkModule.provideBackoffPolicy.
 */
package app.di.factories;

import enums.Mapper;

public final class SessionFactory implements dagger.internal.Factory {
    private final NetworkModule module;

    public SessionFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public Mapper get() {
        // The module is invoked on every get(); this class keeps no instance of its own.
        return proxyProvideSession(this.module);
    }

    public static SessionFactory create(NetworkModule networkModule) {
        return new SessionFactory(networkModule);
    }

    public static Mapper proxyProvideSession(NetworkModule networkModule) {
        // A null policy triggers NullPointerException.
        return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideBackoffPolicy());
    }
}
