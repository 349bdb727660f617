package app.main.di;

import Bg.d_2;

import hh.a_2;

import com.evmelin.android.feature.main.view.ui.MainActivity;

import app.util.IncidentSources;

import api.ApiProvider;

/**
 * Each get() call creates a new DataLoader. The MainActivity input is fetched again each time, so
 * every loader holds whatever that input returns at that moment.
 */
public final class MainRouterFactory implements d_2 {
    private final a_2 sourceProvider;
    private final a_2 clientProvider;
    private final a_2 cacheProvider;

    public MainRouterFactory(a_2 source,
                             a_2 client,
                             a_2 cache) {
        this.sourceProvider = source;
        this.clientProvider = client;
        this.cacheProvider = cache;
    }

    public static MainRouterFactory create(a_2 source,
                                           a_2 client,
                                           a_2 cache) {
        return new MainRouterFactory(source, client, cache);
    }

    public static DataLoader provideRouter(ApiProvider source,
                                           MainActivity client,
                                           IncidentSources cache) {
        return new DataLoader(source, client, cache);
    }

    @Override
    public DataLoader get() {
        // The inputs are cast in constructor order to ApiProvider, MainActivity and
        // IncidentSources. A wrong type throws ClassCastException.
        return provideRouter(((ApiProvider) this.sourceProvider.get()), ((MainActivity) this.clientProvider.get()), ((IncidentSources) this.cacheProvider.get()));
    }
}
