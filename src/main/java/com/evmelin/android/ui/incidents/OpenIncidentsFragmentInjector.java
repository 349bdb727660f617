/*
 * Copies dependencies into the package-private fields of the list and tabbed open-incidents
 * fragments through two static methods and keeps no state of its own. The fragments' field names
 * do not match the dependency types, so EventRelay and SessionProvider go into differently named
 * fields on each fragment. Both methods have to run before the fragment uses those fields.
 */
package com.evmelin.android.ui.incidents;

import android.content.SharedPreferences;

import com.evmelin.android.navigation.FragmentNavigator;
import com.evmelin.android.ui.common.models.TipProvider;

import app.links.EventRelay;
import app.links.SessionProvider;
import app.remoteconfig.FeatureFlags;
import app.util.SchedulerProvider;

/**
 * Sets the open-incidents screens' injected fields (package-private, as the screens declare them),
 * for the app's component.
 */
public final class OpenIncidentsFragmentInjector {

    /**
     * The private constructor prevents instances, because the class only offers static helpers.
     */
    private OpenIncidentsFragmentInjector() {
    }

    public static void injectList(OpenIncidentsFragment fragment, EventRelay eventRelay,
            SessionProvider sessionProvider, SchedulerProvider schedulerProvider,
            FragmentNavigator fragmentNavigator, TipProvider tipProvider,
            SharedPreferences preferences, FeatureFlags featureFlags) {
        // On the list fragment, EventRelay lands in sessionData and SessionProvider in
        // sessionManager, so match fields by type, not by name.
        fragment.sessionData = eventRelay;
        fragment.sessionManager = sessionProvider;
        fragment.schedulerProvider = schedulerProvider;
        fragment.fragmentNavigator = fragmentNavigator;
        fragment.tipProvider = tipProvider;
        fragment.sharedPreferences = preferences;
        fragment.featureFlags = featureFlags;
    }

    public static void injectTabs(TabbedOpenIncidentsFragment fragment, SharedPreferences preferences,
            SessionProvider sessionProvider, EventRelay eventRelay,
            SchedulerProvider schedulerProvider, FeatureFlags featureFlags) {
        fragment.preferences = preferences;
        // On the tabbed fragment, SessionProvider lands in dataManager and EventRelay in rxBus.
        fragment.dataManager = sessionProvider;
        fragment.rxBus = eventRelay;
        fragment.schedulers = schedulerProvider;
        fragment.featureFlags = featureFlags;
    }
}
