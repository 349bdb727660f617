/*
 * Starts an activity for a result when executed, passing the stored request code so the result can
 * be matched when it comes back to that Activity; a null intent makes execute do nothing.
 */
package app.signin2;

import android.app.Activity;
import android.content.Intent;

final class StartActivityTask extends ActivityTask {

    final Intent intent;

    final Activity activity;

    final int requestCode;

    StartActivityTask(Intent intent, Activity activity, int requestCode) {
        super();
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override // app.signin2.ActivityTask
    public final void execute() {
        Intent intent = this.intent;
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
