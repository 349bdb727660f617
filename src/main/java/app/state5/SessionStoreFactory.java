/*
 * Builds SessionStore objects for Dagger from four providers: feature flags, a push permission
 * helper, a permission helper and shared preferences. get pulls one value from each provider and
 * passes them to newInstance, which calls the SessionStore constructor. As a result each get call
 * returns a new store, and nothing is cached here.
 */
package app.state5;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import app.links.PermissionHelper;
import app.links.PushPermissionHelper;

import app.remoteconfig.FeatureFlags;

import javax.inject.Provider;

public final class SessionStoreFactory implements Factory<SessionStore> {

    private final Provider<FeatureFlags> featureFlagsProvider;

    private final Provider<PushPermissionHelper> pushPermissionHelperProvider;

    private final Provider<PermissionHelper> permissionHelperProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public SessionStoreFactory(Provider<FeatureFlags> provider, Provider<PushPermissionHelper> provider2, Provider<PermissionHelper> provider3, Provider<SharedPreferences> provider4) {
        this.featureFlagsProvider = provider;
        this.pushPermissionHelperProvider = provider2;
        this.permissionHelperProvider = provider3;
        this.sharedPreferencesProvider = provider4;
    }

    /**
     * Only wraps the providers; no provider is called until get.
     */
    public static SessionStoreFactory create(Provider<FeatureFlags> provider, Provider<PushPermissionHelper> provider2, Provider<PermissionHelper> provider3, Provider<SharedPreferences> provider4) {
        return new SessionStoreFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Usable without providers when the values are already at hand; the argument order must match
     * the SessionStore constructor.
     */
    public static SessionStore newInstance(FeatureFlags featureFlags, PushPermissionHelper pushPermissionHelper, PermissionHelper permissionHelper, SharedPreferences sharedPreferences) {
        return new SessionStore(featureFlags, pushPermissionHelper, permissionHelper, sharedPreferences);
    }

    @Override
    public SessionStore get() {
        // Every call reads all four providers again in constructor order, so any reuse of values
        // comes from the providers themselves.
        return newInstance((FeatureFlags) this.featureFlagsProvider.get(), (PushPermissionHelper) this.pushPermissionHelperProvider.get(), (PermissionHelper) this.permissionHelperProvider.get(), (SharedPreferences) this.sharedPreferencesProvider.get());
    }
}
