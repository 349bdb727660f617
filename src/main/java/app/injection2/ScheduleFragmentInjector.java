/*
 * Static setters that each write one dependency into a ShiftDetailFragment field. Nothing is
 * stored here, and the order of calls does not matter.
 */
package app.injection2;

import app.links.SessionProvider;

import app.remoteconfig.FeatureFlags;

import app.tracking2.TrackerFactory;

public abstract class ScheduleFragmentInjector {

    public static void injectViewModel(ShiftDetailFragment fragment, FeatureFlags featureFlags) {
        fragment.permissionProvider = featureFlags;
    }

    public static void injectRepository(ShiftDetailFragment fragment, SessionProvider sessionProvider) {
        fragment.userSession = sessionProvider;
    }

    /**
     * The TrackerFactory goes into the viewModelFactory field.
     */
    public static void injectTracker(ShiftDetailFragment fragment, TrackerFactory trackerFactory) {
        fragment.viewModelFactory = trackerFactory;
    }
}
