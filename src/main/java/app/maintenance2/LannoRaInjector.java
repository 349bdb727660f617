package app.maintenance2;

import com.evmelin.android.feature.lannora.view.list.ui.LannoRaListFragment;

import app.util.IncidentSources;

import alerts.AlertPublisherFactory;

import lannora.LannoRaViewModel;

import app.remoteconfig.FeatureFlags;

/**
 * Static setters that assign each dependency directly onto a LannoRaListFragment field.
 * There are no null checks, and a repeated call overwrites the previous value.
 */
public abstract class LannoRaInjector {
    public static void injectFragmentFactory(LannoRaListFragment fragment, FeatureFlags featureFlags) {
        fragment.featureFlags = featureFlags;
    }

    public static void injectListener(LannoRaListFragment fragment, LannoRaViewModel.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void injectPresenter(LannoRaListFragment fragment, AlertPublisherFactory alertPublisherFactory) {
        fragment.alertPublisherFactory = alertPublisherFactory;
    }

    public static void injectDataSource(LannoRaListFragment fragment, IncidentSources incidentSources) {
        fragment.incidentSources = incidentSources;
    }
}
