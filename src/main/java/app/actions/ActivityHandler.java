/*
 * Contract for turning an activity into a result through a continuation, plus a cleanup hook.
 */
package app.actions;

import android.app.Activity;

import kotlin.coroutines.Continuation;

public interface ActivityHandler {
    Object createResult(Activity activity, Continuation continuation);

    void onCleanup();
}
