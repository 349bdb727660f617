package app.actions;

import android.app.Activity;

import mh.d_2;

/**
 * Implementations return an Object result for an Activity. EmptyActionHandler ignores both
 * arguments.
 */
public interface ActivityHandler {
    Object createResult(Activity activity, d_2 continuation);

    void onCleanup();
}
