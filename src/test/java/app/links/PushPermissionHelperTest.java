/*
 * Drives the push permission helper with Robolectric activities, a fixed clock and shared
 * preferences, and imitates the system prompt. It reads the permission request that the shadow
 * activity recorded and delivers an answer through onRequestPermissionsResult. Results from the
 * granted and refused callbacks go into one list, so each test checks the sequence of answers the
 * caller saw. Robolectric gives each test a fresh application, so the refusal count and denial
 * stamp kept in preferences start out absent.
 */
package app.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import app.remoteconfig.FeatureFlags;
import app.time.TimeProvider;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushPermissionHelperTest {

    private ComponentActivity activity;
    private SharedPreferences preferences;
    private PushPermissionHelper helper;
    /**
     * Granted calls add the word granted; refused calls add the reason the helper passes, such as
     * denied or blocked.
     */
    private final List<String> outcomes = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("push_permission_test", Context.MODE_PRIVATE);
        // Every flag method answers null, so no flag is given a value here.
        FeatureFlags flags = (FeatureFlags) Proxy.newProxyInstance(
                FeatureFlags.class.getClassLoader(), new Class<?>[] {FeatureFlags.class},
                (proxy, method, args) -> null);
        TimeProvider clock = new TimeProvider() {
            @Override
            public long currentTimeMillis() {
                // A fixed time, which the stored denial stamp is checked against.
                return 1_000L;
            }
        };
        helper = new PushPermissionHelper(flags, preferences, clock);
    }

    /**
     * Each prompt comes from a fresh screen: an activity takes one permission request at a time
     * until the system hands the answer back, which a test can only imitate.
     */
    private void request() {
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        helper.requestPermission(activity, () -> {
            outcomes.add("granted");
            // The callbacks are Kotlin functions, so from Java each one must return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        }, reason -> {
            outcomes.add(reason);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Answers the system prompt that the last request showed. */
    private void answer(boolean grant) {
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, prompt.requestedPermissions[0]);
        if (grant) {
            // Granting on the application's shadow makes later permission checks see the
            // permission as held, matching the answer delivered next.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        // The request code is taken from the recorded prompt, so the answer reaches the request
        // that asked for it.
        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void grantedPermissionNeedsNoPrompt() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // The permission is already held, so there is nothing to ask for and no rationale to show.
        assertFalse(helper.canRequestPermission(activity));
        assertFalse(helper.shouldShowRationale(activity));
        request();
        assertEquals(List.of("granted"), outcomes);
        // The granted callback ran without any prompt being recorded.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void promptReportsTheAnswerAndTwoRefusalsBlockFurtherPrompts() {
        assertTrue(helper.canRequestPermission(activity));

        request();
        answer(false);
        assertEquals(List.of("denied"), outcomes);
        assertEquals(1_000L, preferences.getLong("push_permission_last_denial", 0L));
        // One refusal still allows another prompt.
        assertTrue(helper.canRequestPermission(activity));

        request();
        answer(false);
        // The second refusal reports blocked instead of denied.
        assertEquals(List.of("denied", "blocked"), outcomes);
        assertFalse(helper.canRequestPermission(activity));

        // No prompt is shown any more: the caller is told at once.
        request();
        assertEquals(List.of("denied", "blocked", "blocked"), outcomes);
    }

    @Test
    public void grantingResetsTheRefusals() {
        request();
        answer(false);
        request();
        answer(true);

        assertEquals(List.of("denied", "granted"), outcomes);
        // This reads back 0 rather than the -1 default, so the count was stored as zero and not
        // left unset.
        assertEquals(0, preferences.getInt("push_permission_denials", -1));
        // No further prompt is possible because the permission is now held.
        assertFalse(helper.canRequestPermission(activity));
    }
}
