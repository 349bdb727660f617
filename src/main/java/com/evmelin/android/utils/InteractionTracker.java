package com.evmelin.android.utils;

import android.app.Activity;

import app.util.Analytics;

/**
 * Records where a screen was interacted with (a list row, a popup menu): the screen's activity
 * and the place, as one analytics track.
 */
public final class InteractionTracker {

    private InteractionTracker() {
    }

    public static void track(Activity activity, String place) {
        Analytics.track(activity == null ? null : activity.getClass().getSimpleName(), place);
    }
}
