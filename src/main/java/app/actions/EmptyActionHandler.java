/*
 * Handler that ignores the activity and the continuation and always returns a content target
 * wrapping the EmptyMarker singleton. Its cleanup does nothing.
 */
package app.actions;

import android.app.Activity;

import kotlin.coroutines.Continuation;

import util.marker.EmptyMarker;

public final class EmptyActionHandler implements ActivityHandler {
    @Override // app.actions.ActivityHandler
    public Object createResult(Activity activity, Continuation $completion) {
        return new NavTarget.ContentTarget(EmptyMarker.INSTANCE);
    }

    @Override // app.actions.ActivityHandler
    public void onCleanup() {
    }
}
