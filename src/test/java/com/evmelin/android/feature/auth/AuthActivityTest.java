/*
 * Starts the sign-in activity under the app's runner with a region extra and checks how it ends.
 * An unknown region cancels it. With no active network it finishes with RESULT_OK, no data and
 * nothing started. A known region starts a VIEW intent whose query carries the configured client
 * id and two non-empty values, and handing that intent back as cancelled ends the activity
 * cancelled with no data. start builds every launch intent from the application context, so only
 * the extra changes between cases.
 */
package com.evmelin.android.feature.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import accounts.AccountProvider;
import app.strings.TextDecoder;
import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.auth.view.ui.AuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The sign-in screen as the app injects it: which region it signs in to, the availability gate, the
 * sign-in page it opens, and how leaving that page ends it.
 */
@RunWith(AppTestRunner.class)
public class AuthActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private Intent start(String region) {
        // The region travels in the KEY_ACCOUNT extra. Any string that is not a known region, such
        // as "nowhere", takes the cancel path.
        return new Intent(context, AuthActivity.class).putExtra(AuthActivity.KEY_ACCOUNT, region);
    }

    @Test
    public void anUnknownRegionOrNoNetworkEndsTheSignInAtOnce() {
        // This case runs before the network is removed, so only the unknown region can be what
        // ends it.
        try (ActivityController<AuthActivity> controller =
                     Robolectric.buildActivity(AuthActivity.class, start("nowhere")).setup()) {
            assertTrue(controller.get().isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
        }

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the no-connection case. It stays set for the rest of this test,
        // which is why the unknown-region case comes first.
        shadowOf(manager).setActiveNetworkInfo(null);
        try (ActivityController<AuthActivity> controller =
                     Robolectric.buildActivity(AuthActivity.class, start(AccountProvider.DEFAULT.value())).setup()) {
            ShadowActivity shadow = shadowOf(controller.get());
            assertTrue(controller.get().isFinishing());
            // With no network the activity ends with RESULT_OK but no result intent and without
            // starting the page.
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            assertNull(shadow.getResultIntent());
            assertNull(shadow.getNextStartedActivity());
        }
    }

    @Test
    public void opensTheRegionsSignInPageAndEndsCancelledWhenItIsLeft() {
        try (ActivityController<AuthActivity> controller =
                     Robolectric.buildActivity(AuthActivity.class, start(AccountProvider.DEFAULT.value())).setup()) {
            AuthActivity activity = controller.get();
            ShadowActivity shadow = shadowOf(activity);
            assertFalse(activity.isFinishing());

            // getNextStartedActivity removes the page intent from the queue. The same instance is
            // passed back as the result below.
            Intent page = shadow.getNextStartedActivity();
            assertNotNull(page);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            Uri uri = page.getData();
            // The authorize request names the app's client and carries the random values of this
            // sign-in (hidden parameter names stay undecoded).
            assertEquals(context.getString(R.string.oauth_client_id), uri.getQueryParameter(TextDecoder.decode("jJDT")));
            // These two values are only checked to be non-empty, because they change on every
            // sign-in.
            assertFalse(uri.getQueryParameter(TextDecoder.decode("jJDx")).isEmpty());
            assertFalse(uri.getQueryParameter(TextDecoder.decode("jJDu")).isEmpty());

            // A cancelled result with null data is how leaving the page without an answer reaches
            // the activity.
            shadow.receiveResult(page, Activity.RESULT_CANCELED, null);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
            assertNull(shadow.getResultIntent());
        }
    }
}
