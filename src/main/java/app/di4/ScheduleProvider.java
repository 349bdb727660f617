/*
 * Static helper over UseCaseModule.createBridgeUseCase that combines feature flags, a
 * PageRefresher and a Resolver. The abstract class has no get(), and checkNotNull throws
 * NullPointerException if the module returns null.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.auth.session.PageRefresher;
import app.lookup2.Resolver;
import app.velvadex.FeatureFlags;
import dagger.internal.Factory;
import enums.PageLoader;

public abstract class ScheduleProvider implements Factory<PageLoader> {
    /**
     * Takes the app.velvadex FeatureFlags; argument order matches createBridgeUseCase, returned
     * as PageLoader.
     */
    public static PageLoader provideSchedule(UseCaseModule modulez, FeatureFlags featureFlags, PageRefresher pageRefresher, Resolver resolver) {
        return checkNotNull(modulez.createBridgeUseCase(featureFlags, pageRefresher, resolver));
    }
}
