/*
 * Static setters that inject dependencies into IncidentListFragment by assigning its fields
 * directly; each call overwrites any earlier value and none checks for null.
 */
package app.incident.ui;

import app.incidents.IncidentsViewModel;

import app.util.SchedulerProvider;

import app.remoteconfig.FeatureFlags;

/**
 * Each method writes one field of IncidentListFragment. FeatureFlags goes to eventTracker and
 * SchedulerProvider to schedulers.
 */
public abstract class FragmentInjector {
    public static void setRepository(IncidentListFragment incidentListFragment, FeatureFlags featureFlags) {
        incidentListFragment.eventTracker = featureFlags;
    }

    /**
     * Stores the IncidentsViewModel.FactoryProvider as the fragment's viewModelFactory.
     */
    public static void setSelectionListener(IncidentListFragment incidentListFragment, IncidentsViewModel.FactoryProvider factoryProvider) {
        incidentListFragment.viewModelFactory = factoryProvider;
    }

    public static void setFormatter(IncidentListFragment incidentListFragment, SchedulerProvider schedulerProvider) {
        incidentListFragment.schedulers = schedulerProvider;
    }
}
