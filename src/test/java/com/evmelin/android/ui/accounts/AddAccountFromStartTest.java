/*
 * Opens the accounts destination from MainActivity's toolbar menu and taps the empty list's
 * call-to-action. It checks that a sign-in activity is requested for a result and that the button
 * is disabled meanwhile. The test then runs that activity from the captured intent and cancels its
 * browser page. That activity's own result goes back to MainActivity, after which the button is
 * enabled again and the accounts destination is still current.
 */
package com.evmelin.android.ui.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.auth.view.ui.AuthActivity;
import com.evmelin.android.feature.main.view.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

/**
 * From the start, the accounts list (which the navigation graph creates with its no-argument
 * constructor) opens the sign-in screen on "Add account"; that screen opens the sign-in page, and
 * a page that comes back without an answer brings the user back to the accounts list.
 */
@RunWith(AppTestRunner.class)
public class AddAccountFromStartTest {

    @Test
    public void addAccountOpensTheSignInPageAndACancelledPageReturnsToTheList() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            NavHostFragment host = (NavHostFragment)
                    activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The return value is not checked; only the destination that results is used.
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.main_menu_accounts));
            host.getChildFragmentManager().executePendingTransactions();
            // The transaction is executed first so the accounts fragment is already the primary
            // one when it is cast.
            AccountsFragment accounts = (AccountsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

            View add = accounts.requireView().findViewById(R.id.empty_state_cta);
            add.performClick();
            // The start is captured as for-result, so the reply can later be delivered with the
            // same intent and its request code.
            ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(AuthActivity.class.getName(), signIn.intent.getComponent().getClassName());
            // The button stays disabled while the sign-in is pending.
            assertFalse(add.isEnabled());

            // The sign-in activity is built from the exact captured intent, so it gets the extras
            // the accounts screen put in.
            try (ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class, signIn.intent).setup()) {
                ShadowActivity screen = shadowOf(auth.get());
                Intent page = screen.getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, page.getAction());
                screen.receiveResult(page, Activity.RESULT_CANCELED, null);
                assertTrue(auth.get().isFinishing());
                // The screen's result code and data are passed back unchanged, the way the system
                // would return them.
                shadowOf(activity).receiveResult(signIn.intent, screen.getResultCode(), screen.getResultIntent());
            }
            // Idling runs any main-looper work the result queued before the button and destination
            // are checked.
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(add.isEnabled());
            assertEquals(R.id.accounts, host.getNavController().getCurrentDestination().getId());
        }
    }
}
