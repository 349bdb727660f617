/*
 * Supplies an okhttp3 Interceptor taken from NetworkModule.createLoggingConfig, with no other
 * inputs. Every get() calls the module again, and checkNotNull turns a null result into
 * NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import okhttp3.Interceptor;

public final class ApiServiceFactory implements Factory<Interceptor> {
    private final NetworkModule component;

    public ApiServiceFactory(NetworkModule component) {
        this.component = component;
    }

    @Override
    public Interceptor get() {
        return provideApiService(component);
    }

    public static ApiServiceFactory create(NetworkModule component) {
        return new ApiServiceFactory(component);
    }

    public static Interceptor provideApiService(NetworkModule component) {
        return checkNotNull(component.createLoggingConfig());
    }
}
