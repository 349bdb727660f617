/*
 * Dagger factory that builds a DataLoader from an ApiProvider, a MainActivity and IncidentSources,
 * each held behind a Provider. Construction only stores the Providers. get() resolves them in that
 * order and hands them to the static provideRouter, which can also be called directly.
 */
package app.main.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.evmelin.android.feature.main.view.ui.MainActivity;

import app.util.IncidentSources;

import api.ApiProvider;

public final class MainRouterFactory implements Factory {
    private final Provider sourceProvider;
    private final Provider clientProvider;
    private final Provider cacheProvider;

    public MainRouterFactory(Provider source,
                             Provider client,
                             Provider cache) {
        this.sourceProvider = source;
        this.clientProvider = client;
        this.cacheProvider = cache;
    }

    public static MainRouterFactory create(Provider source,
                                           Provider client,
                                           Provider cache) {
        return new MainRouterFactory(source, client, cache);
    }

    public static DataLoader provideRouter(ApiProvider source,
                                           MainActivity client,
                                           IncidentSources cache) {
        return new DataLoader(source, client, cache);
    }

    @Override
    public DataLoader get() {
        // A new DataLoader is built on every get(), with each Provider queried again; a result of
        // the wrong type fails the cast here.
        return provideRouter(((ApiProvider) this.sourceProvider.get()), ((MainActivity) this.clientProvider.get()), ((IncidentSources) this.cacheProvider.get()));
    }
}
