package app.actions;

import android.app.Activity;

import mh.d_2;

import util.marker.EmptyMarker;

public final class EmptyActionHandler implements ActivityHandler {
    @Override // app.actions.ActivityHandler
    public Object createResult(Activity activity, d_2 $completion) {
        return new NavTarget.ContentTarget(EmptyMarker.INSTANCE);
    }

    @Override // app.actions.ActivityHandler
    public void onCleanup() {
    }
}
