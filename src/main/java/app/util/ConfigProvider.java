/*
 * Dependency-injection factory that builds a new BusinessServiceState from the Context supplied by
 * the wrapped Provider on every get() call. The static provideInstance allows the same
 * construction without a factory instance.
 */
package app.util;

import android.content.Context;

import app.di.Factory;
import app.inject.Provider;

public final class ConfigProvider implements Factory<BusinessServiceState> {
    private final Provider contextProvider;

    public ConfigProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConfigProvider create(Provider contextProvider) {
        return new ConfigProvider(contextProvider);
    }

    @Override
    public BusinessServiceState get() {
        // The provider is untyped, so its result is cast to Context, and a provider that yields
        // anything else fails here with ClassCastException.
        return provideInstance((Context) contextProvider.get());
    }

    public static BusinessServiceState provideInstance(Context context) {
        return new BusinessServiceState(context);
    }
}
