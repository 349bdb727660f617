/*
 * Returns AnalyticsModule.createSearchCache's ActionSyncContract, built from an ApiProvider2, the
 * type LoggerProvider and SearchProviderFactory produce. A null result is rejected.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.automation.sync.ActionSyncContract;
import app.lifecycle.flow.ApiProvider2;
import dagger.internal.Factory;

public abstract class ListenerProvider implements Factory<ActionSyncContract> {
    public static ActionSyncContract provideListener(AnalyticsModule modulez, ApiProvider2 apiProvider) {
        return checkNotNull(modulez.createSearchCache(apiProvider));
    }
}
