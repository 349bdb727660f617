/*
 * Drives SettingsActivity through Robolectric and checks which screen sits in the content
 * container after each menu action. The framework fragments are read through shown(), which runs
 * pending transactions so the lookup sees the latest replacement. The bottom sheet and the
 * do-not-disturb screen live in the support fragment manager instead. Each test builds the
 * activity with setup() inside try-with-resources, so the controller is closed when the test ends.
 */
package app.users2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.preference.Preference;

import app.incident.actions3.PreferenceKey;
import app.settings.notifications.ChoiceSettingsFragment;
import app.settings.notifications.NotificationSettingsFragment;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.ui.settings.SettingsActivity;
import com.evmelin.android.ui.settings.troubleshooting.TroubleshootingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.settings.notifications.CacheHandle;
import app.settings.notifications.UnitValue;

import static org.robolectric.Shadows.shadowOf;

/**
 * The settings open on the injected notification settings, and their sub-screens open over it:
 * the alert choices (a chosen choice is stored under its row's key and shown on the row) and the
 * troubleshooting checks.
 */
@RunWith(AppTestRunner.class)
public class SettingsScreensTest {

    @SuppressWarnings("deprecation")
    private static Fragment shown(SettingsActivity activity) {
        // Fragment transactions are queued; without running them, the lookup could return the
        // screen from before the menu action.
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    @SuppressWarnings("deprecation")
    public void settingsOpenOnNotificationSettingsAndItsSubScreens() {
        try (ActivityController<SettingsActivity> controller =
                     Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity activity = controller.get();
            Fragment root = shown(activity);
            assertTrue(root instanceof NotificationSettingsFragment);
            // The root screen has the system notifications row with a summary already set.
            Preference system = ((NotificationSettingsFragment) root)
                    .findPreference(PreferenceKey.SYSTEM_NOTIFICATIONS.toString());
            assertNotNull(system.getSummary());

            // Calls the handler directly with a fake menu item, so no menu has to be inflated or
            // clicked.
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.choice_settings_action));
            assertTrue(shown(activity) instanceof ChoiceSettingsFragment);

            activity.onOptionsItemSelected(new RoboMenuItem(R.id.troubleshooting_action));
            Fragment troubleshooting = shown(activity);
            assertTrue(troubleshooting instanceof TroubleshootingFragment);
            // The troubleshooting screen has its intentHandler set, and the activity title becomes
            // the troubleshooting title.
            assertNotNull(((TroubleshootingFragment) troubleshooting).intentHandler);
            assertEquals(activity.getString(R.string.troubleshooting_screen_title), activity.getTitle().toString());
        }
    }

    @Test
    @SuppressWarnings("deprecation")
    public void aChosenAlertChoiceIsStoredAndShownOnItsRow() {
        try (ActivityController<SettingsActivity> controller =
                     Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity activity = controller.get();
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.choice_settings_action));
            Fragment choices = shown(activity);
            android.view.View view = choices.getView();

            // Nothing stored: the row shows the default choice.
            TextView primaryTitle = view.findViewById(app.ui.binding.ScrollContentBinding.bind(view).text7.getId());
            // The expected default text is the summary format filled with the push option and the
            // most-urgent option names.
            String pushSummary = activity.getString(R.string.choice_settings_choice_summary_when_enabled_but_with_desc_extra,
                    activity.getString(R.string.choice_settings_option_push),
                    activity.getString(R.string.choice_settings_option_most_urgent));
            assertEquals(pushSummary, primaryTitle.getText().toString());

            // Clicking the row opens a choice dialog. Picking the item at CALL's ordinal relies on
            // the dialog listing the options in UnitValue order.
            app.ui.binding.ScrollContentBinding.bind(view).layout2.performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            shadowOf(dialog).clickOnItem(UnitValue.CALL.ordinal());

            // Reads the fragment's own preferences, so the test checks the same store the fragment
            // wrote to.
            SharedPreferences stored = ((app.settings.notifications.ChoiceSettingsFragment) choices).prefs;
            // The choice is stored by its enum name under the primary key, and the secondary key
            // stays unset.
            assertEquals("CALL", stored.getString(CacheHandle.PRIMARY.prefKey(), null));
            assertEquals(null, stored.getString(CacheHandle.SECONDARY.prefKey(), null));
            // After the choice, the row shows the plain summary with the call option in place of
            // the default text.
            assertEquals(activity.getString(R.string.choice_settings_choice_summary,
                    activity.getString(R.string.choice_settings_option_call)), primaryTitle.getText().toString());
        }
    }
    /** The settings sheet (menu "All settings") lists the settings screens; a chosen one opens over the settings. */
    @Test
    public void theSettingsSheetListsTheScreensAndOpensTheChosenOne() throws Exception {
        try (ActivityController<SettingsActivity> controller =
                     Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity activity = controller.get();
            // The sheet action returns true. The sheet is then searched for among the support
            // fragments, and the last match wins.
            assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.settings_sheet_action)));
            activity.getSupportFragmentManager().executePendingTransactions();
            app.ui.settings.SettingsFragment sheet = null;
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof app.ui.settings.SettingsFragment) sheet = (app.ui.settings.SettingsFragment) f;
            }
            assertNotNull(sheet);
            java.util.List<app.options.SettingOption> listed = new java.util.ArrayList<>();
            // Collecting the items and comparing them with values() shows the sheet lists every
            // SettingOption once, in declaration order, with each item's resId equal to its
            // option's.
            for (app.flow.SettingsViewModel.Item item : sheet.viewModel.itemsFlow().getValue()) {
                listed.add(item.getValue());
                assertEquals(item.getValue().getResId(), item.getResId());
            }
            assertEquals(java.util.Arrays.asList(app.options.SettingOption.values()), listed);

            // onSelected is private, so it is read by reflection and invoked as a Kotlin Function1
            // to pick an option as the sheet would.
            java.lang.reflect.Field onSelected = app.ui.settings.SettingsFragment.class.getDeclaredField("onSelected");
            onSelected.setAccessible(true);
            @SuppressWarnings("unchecked")
            kotlin.jvm.functions.Function1<Object, Object> choose =
                    (kotlin.jvm.functions.Function1<Object, Object>) onSelected.get(sheet);
            choose.invoke(app.options.SettingOption.TROUBLESHOOTING);
            assertTrue(shown(activity) instanceof TroubleshootingFragment);
            // DO_NOT_DISTURB opens a support fragment, unlike TROUBLESHOOTING. So the check runs
            // the support manager's pending transactions and looks in the same content container.
            choose.invoke(app.options.SettingOption.DO_NOT_DISTURB);
            activity.getSupportFragmentManager().executePendingTransactions();
            assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
                    instanceof app.dialog.di.NotificationSettingsFragment);
        }
    }
}
