/*
 * Builds an ApiProvider2 from an api.ApiProvider via AnalyticsModule.createSearchProvider, the
 * same two types that LoggerProvider maps between. A null result throws NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import api.ApiProvider;
import app.lifecycle.flow.ApiProvider2;
import dagger.internal.Factory;

public abstract class SearchProviderFactory implements Factory<ApiProvider2> {
    public static ApiProvider2 provideSession(AnalyticsModule modulez, ApiProvider apiProvider) {
        return checkNotNull(modulez.createSearchProvider(apiProvider));
    }
}
