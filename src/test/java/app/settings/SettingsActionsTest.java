/*
 * Exercises SettingsActivity's preference screens and menu actions with Robolectric. Clicks go
 * through click, which finds a row by its preference key in the screen's root adapter and fires
 * the screen's own item-click handler. Started activities are read back from the activity's
 * shadow, and toggles are read from the fragments' stored state. The platform fragment manager and
 * the support one are each used for the screens they host.
 */
package app.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.Button;
import android.widget.ListAdapter;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.di.NotificationSettingsViewModel;
import app.incident.actions3.PrefKey;
import app.incident.actions3.PreferenceKey;
import app.pages4.ScheduleState;
import app.settings.notifications.NotificationSettingsFragment;
import app.strings.TextDecoder;
import app.util.IntentFactory;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import settings.NotificationSetting;

/**
 * The settings' actions: "Send feedback" opens the mail intent, to the feedback address, with
 * nobody signed in, "Override Do Not Disturb" opens the app's notification settings when no urgent
 * channel is found, the Do Not Disturb screen lists its settings and stores its toggle, and the
 * troubleshooting buttons say what they do.
 */
@RunWith(AppTestRunner.class)
@SuppressWarnings("deprecation")
public class SettingsActionsTest {

    /**
     * Runs the platform fragment manager's pending transactions first, because the settings
     * fragment arrives by a transaction that may not have run yet. It then casts whatever sits in
     * the content view, so any other fragment there throws ClassCastException.
     */
    private static NotificationSettingsFragment settings(SettingsActivity activity) {
        activity.getFragmentManager().executePendingTransactions();
        return (NotificationSettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Clicks the shown row of [key] as the settings list does. */
    private static void click(NotificationSettingsFragment fragment, PreferenceKey key) {
        PreferenceScreen screen = fragment.getPreferenceScreen();
        ListAdapter rows = screen.getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Only Preference rows are checked, and the first row whose key matches is clicked. A
            // key that matches no row falls through to the failure below.
            if (rows.getItem(i) instanceof Preference && key.toString().equals(((Preference) rows.getItem(i)).getKey())) {
                // The row is clicked by its index in the root adapter, with no list view or row
                // view given.
                screen.onItemClick(null, null, i, 0);
                return;
            }
        }
        fail(key + " is not shown");
    }

    @Test
    public void sendFeedbackOpensTheMailIntent() {
        try (ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity activity = controller.get();
            // The expected intent is built with a null second argument, and the click below must
            // produce one with the same action and data.
            Intent mail = IntentFactory.createFeedbackEmailIntent(activity, null);
            ResolveInfo mailApp = new ResolveInfo();
            mailApp.activityInfo = new ActivityInfo();
            mailApp.activityInfo.packageName = "mail.app";
            mailApp.activityInfo.name = "mail.app.Compose";
            // Registering a resolver for the mail intent gives the shadow package manager one
            // handler for it.
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(mail, mailApp);

            click(settings(activity), PreferenceKey.FEEDBACK);
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Only action and data are compared, so the extras and component of the started intent
            // are not checked here.
            assertEquals(mail.getAction(), started.getAction());
            assertEquals(mail.getData(), started.getData());
        }
    }

    @Test
    public void feedbackMailIsAddressedToTheFeedbackAddress() {
        try (ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity activity = controller.get();
            Intent mail = IntentFactory.createFeedbackEmailIntent(activity, null);
            // The recipient extra must hold exactly one address, the feedback_email_to string.
            assertArrayEquals(new String[] {activity.getString(R.string.feedback_email_to)},
                    mail.getStringArrayExtra(TextDecoder.decode("jQD5A")));
        }
    }

    @Test
    public void overrideDoNotDisturbWithoutAnUrgentChannelOpensTheAppsNotificationSettings() {
        try (ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity activity = controller.get();
            click(settings(activity), PreferenceKey.OVERRIDE_DND);
            Intent expected = IntentFactory.createPackageNameIntent(activity);
            // filterEquals compares action, data, type, component and categories but not extras,
            // so the started intent only has to match the package-name intent on those.
            assertTrue(expected.filterEquals(shadowOf(activity).getNextStartedActivity()));
        }
    }

    @Test
    public void theDoNotDisturbScreenListsItsSettingsAndStoresItsToggle() {
        try (ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity activity = controller.get();
            // The Do Not Disturb screen is a support fragment, unlike the preference screens. So
            // the support manager's transactions are run, and then the main looper is idled so the
            // view model's first screen state is published.
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.dnd_settings_action));
            activity.getSupportFragmentManager().executePendingTransactions();
            shadowOf(Looper.getMainLooper()).idle();
            app.dialog.di.NotificationSettingsFragment screen = (app.dialog.di.NotificationSettingsFragment)
                    activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
            // A ViewModelProvider owned by the screen returns the instance already stored for that
            // owner and class, if the screen created one, so the test reads the same screen flow.
            NotificationSettingsViewModel viewModel = new ViewModelProvider(screen).get(NotificationSettingsViewModel.class);
            List<?> items = ((app.pages4.PageList) viewModel.getScreenFlow().getValue()).getItems();
            // Five items are listed, and the first is the toggle's flag row, which is false before
            // any write.
            assertEquals(5, items.size());
            assertEquals(false, ((ScheduleState.LoadedFlagState) items.get(0)).getFlag());

            // The toggle is turned on through the view model, and the looper is idled so that both
            // the stored value and the new screen state are in place before the checks.
            viewModel.trackToggle(NotificationSetting.Toggle.INSTANCE, true);
            shadowOf(Looper.getMainLooper()).idle();
            // The value is read under DND_TOGGLE's string from the screen's preferences, and false
            // is the default returned if nothing was written.
            assertTrue(screen.preferences.getBoolean(PrefKey.DND_TOGGLE.toString(), false));
            items = ((app.pages4.PageList) viewModel.getScreenFlow().getValue()).getItems();
            // The screen flow's current value is read again, and its first row must now report the
            // flag as true.
            assertEquals(true, ((ScheduleState.LoadedFlagState) items.get(0)).getFlag());
        }
    }

    @Test
    public void troubleshootingButtonsSayWhatTheyDo() {
        try (ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity activity = controller.get();
            // The troubleshooting screen is a platform fragment, so the platform manager's
            // transactions are run before its view is bound.
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.troubleshooting_action));
            activity.getFragmentManager().executePendingTransactions();
            android.view.View view = activity.getFragmentManager().findFragmentById(android.R.id.content).getView();
            app.ui.binding.NotificationTroubleshootingBinding buttons = app.ui.binding.NotificationTroubleshootingBinding.bind(view);
            // The labels are compared as literal English text, so they depend on the default
            // resources the test runs with.
            assertEquals("Help centre", buttons.button1.getText().toString());
            assertEquals("Turn on notifications", buttons.button2.getText().toString());
            assertEquals("Retry", buttons.notificationBtnThird.getText().toString());
            assertEquals("Send report", buttons.notificationBtnFourth.getText().toString());
            assertEquals("Run again", buttons.notificationBtnFifth.getText().toString());
        }
    }
}
