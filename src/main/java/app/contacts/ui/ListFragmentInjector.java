/*
 * Static setters that each assign one dependency to a field of ScheduleFragment2: FeatureFlags
 * goes to preferences, DeepLinkRouter to navigator, ListViewModel.Factory to viewModelFactory and
 * IncidentSources to analytics.
 */
package app.contacts.ui;

import app.state2.ListViewModel;

import app.util.IncidentSources;

import app.links.DeepLinkRouter;

import app.remoteconfig.FeatureFlags;

public abstract class ListFragmentInjector {
    /**
     * Writes the field directly with no null check, so a later call replaces the earlier value.
     */
    public static void setPresenter(ScheduleFragment2 scheduleFragment, FeatureFlags featureFlags) {
        scheduleFragment.preferences = featureFlags;
    }

    public static void setViewModelHolder(ScheduleFragment2 scheduleFragment, DeepLinkRouter deepLinkRouter) {
        scheduleFragment.navigator = deepLinkRouter;
    }

    public static void setFragmentArgs(ScheduleFragment2 scheduleFragment, ListViewModel.Factory listViewModelFactory) {
        scheduleFragment.viewModelFactory = listViewModelFactory;
    }

    public static void setFormatter(ScheduleFragment2 scheduleFragment, IncidentSources analyticsFormatter) {
        scheduleFragment.analytics = analyticsFormatter;
    }
}
