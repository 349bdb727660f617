package com.evmelin.android.utils;

import android.app.Activity;

import app.util.Analytics;

/**
 * Analytics of what the user does on a screen of an activity: which screen (and tab) is shown,
 * and how a list was refreshed.
 */
public final class ActivityLifecycleTracker {

    private ActivityLifecycleTracker() {
    }

    /** A screen (and its tab) shown in the activity; nothing without an activity. */
    public static void trackScreen(Activity activity, String screenName, String tabName) {
        if (activity == null) {
            return;
        }
        Analytics.trackScreen(screenName, tabName, activity.getClass().getSimpleName());
    }

    /** A list of the activity's screen refreshed by the user, with how (e.g. "pull"). */
    public static void trackRefresh(Activity activity, String source) {
        if (activity == null) {
            return;
        }
        Analytics.logEvent("refresh", source, activity.getClass().getSimpleName());
    }
}
