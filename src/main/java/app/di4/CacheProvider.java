/*
 * Returns AnalyticsModule.createSearchStore's result as an ActionSyncContract, one of the types
 * that HandlerProvider.provideHandler takes. A null result fails checkNotNull.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.automation.sync.ActionSyncContract;
import dagger.internal.Factory;

public abstract class CacheProvider implements Factory<ActionSyncContract> {
    public static ActionSyncContract provideCache(AnalyticsModule modulez) {
        return checkNotNull(modulez.createSearchStore());
    }
}
