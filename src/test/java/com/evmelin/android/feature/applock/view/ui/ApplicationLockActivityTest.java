/*
 * Runs the lock activity on a plain Application, so none of the app's startup wiring is involved,
 * and checks its three outcomes. A device without a screen lock makes it finish at once with
 * RESULT_OK and start nothing. A secure device makes it start the system credential confirmation
 * and stay open until a result comes back. The activity then finishes with that result, OK or
 * cancelled. setDeviceSecure has to run before each activity is built, because setup() is where
 * the outcome is decided.
 */
package com.evmelin.android.feature.applock.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApplicationLockActivityTest {

    private void setDeviceSecure(boolean secure) {
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.KEYGUARD_SERVICE);
        // Sets the keyguard shadow of the same application instance the activity will get its
        // system service from.
        shadowOf(keyguard).setIsDeviceSecure(secure);
    }

    @Test
    public void deviceWithoutScreenLockUnlocksAtOnce() {
        setDeviceSecure(false);
        ApplicationLockActivity activity =
                Robolectric.buildActivity(ApplicationLockActivity.class).setup().get();

        ShadowActivity shadow = shadowOf(activity);
        // Finishing with RESULT_OK and no started activity means the activity unlocked without
        // showing any prompt.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void secureDeviceAsksForTheScreenLockAndUnlocksOnlyWhenConfirmed() {
        setDeviceSecure(true);
        ApplicationLockActivity activity =
                Robolectric.buildActivity(ApplicationLockActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // This call removes the request from the shadow's queue, and the same intent is later
        // handed back through receiveResult.
        Intent confirm = shadow.getNextStartedActivityForResult().intent;
        assertNotNull(confirm);
        assertEquals("android.app.action.CONFIRM_DEVICE_CREDENTIAL",
                confirm.getAction());
        // The activity stays open while the confirmation is pending.
        assertTrue(!activity.isFinishing());

        // receiveResult delivers the result to onActivityResult with the request code of the
        // original start, as if the prompt had been confirmed.
        shadow.receiveResult(confirm, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void declinedScreenLockClosesTheApp() {
        setDeviceSecure(true);
        ApplicationLockActivity activity =
                Robolectric.buildActivity(ApplicationLockActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        Intent confirm = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(confirm, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        // The declined prompt's RESULT_CANCELED becomes the activity's own result code.
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
    }
}
