/*
 * Turns a FeatureFlags2 into the app.remoteconfig FeatureFlags through
 * ServiceModule.bindFeatureFlags. get() resolves the FeatureFlags2 provider on every call and
 * passes it to the static provideFilter, which throws NullPointerException on a null result. The
 * FeatureFlags produced here is the type that ClientFactory and PreferenceStoreFactory take.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.remoteconfig.FeatureFlags;
import app.remoteconfig.FeatureFlags2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FilterFactory implements Factory<FeatureFlags> {
    private final ServiceModule module;

    private final Provider<FeatureFlags2> featureFlags2;

    public FilterFactory(ServiceModule module, Provider<FeatureFlags2> featureFlags2) {
        this.module = module;
        this.featureFlags2 = featureFlags2;
    }

    @Override
    public FeatureFlags get() {
        return provideFilter(module, featureFlags2.get());
    }

    /**
     * Static counterpart of the constructor, which stores its arguments without checking them.
     */
    public static FilterFactory create(ServiceModule module,
            Provider<FeatureFlags2> featureFlags2) {
        return new FilterFactory(module, featureFlags2);
    }

    public static FeatureFlags provideFilter(ServiceModule module, FeatureFlags2 featureFlags2) {
        // Whether bindFeatureFlags returns the same object is up to the module; this factory adds no
        // wrapping of its own.
        return checkNotNull(module.bindFeatureFlags(featureFlags2));
    }
}
