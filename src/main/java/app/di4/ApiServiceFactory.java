package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import scheduling.Executor2;

/**
 * Holds only the module, so each get() calls the module again and nothing is cached.
 */
public final class ApiServiceFactory implements Factory<Executor2> {
    private final NetworkModule component;

    public ApiServiceFactory(NetworkModule component) {
        this.component = component;
    }

    @Override
    public Executor2 get() {
        return provideApiService(component);
    }

    public static ApiServiceFactory create(NetworkModule component) {
        return new ApiServiceFactory(component);
    }

    /**
     * Usable without a factory instance; get() routes through this same path.
     */
    public static Executor2 provideApiService(NetworkModule component) {
        return checkNotNull(component.createLoggingConfig());
    }
}
