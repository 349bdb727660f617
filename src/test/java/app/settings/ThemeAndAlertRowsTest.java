/*
 * Walks from the notification settings list to the theme selection screen and then to the choice
 * settings screen in one SettingsActivity. At each step it checks layout, labels, the stored
 * preference and the marks. The helper shown settles each screen change: it runs the platform
 * fragment transactions, idles the main looper and returns the fragment in the content view, which
 * each step casts to the screen it expects.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.incident.actions3.DefaultKey;
import app.incident.actions3.PreferenceKey;
import app.settings.notifications.ChoiceSettingsFragment;
import app.settings.notifications.SelectionFragment;
import app.ui.binding.ScrollContentBinding;
import app.ui.binding.TripleIconRowBinding;
import app.util.ThemePrefs;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings' Theme rows and Critical alerts rows show their labels with a size, and a tap on a
 * theme row stores its mode and moves the mark; a tap on an alerts row opens its choices.
 */
@RunWith(AppTestRunner.class)
@SuppressWarnings("deprecation")
public class ThemeAndAlertRowsTest {

    /**
     * Both steps are needed. The transaction puts the fragment in place, and idling runs the
     * posted work before sizes and texts are read.
     */
    private static android.app.Fragment shown(SettingsActivity activity) {
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void theThemeAndCriticalAlertsRowsShowAndTakeTaps() {
        try (ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity activity = controller.get();
            PreferenceScreen screen = ((app.settings.notifications.NotificationSettingsFragment) shown(activity)).getPreferenceScreen();
            ListAdapter rows = screen.getRootAdapter();
            // -1 marks no match, and the loop keeps the last matching index, which the click below
            // then uses as its position.
            int theme = -1;
            for (int i = 0; i < rows.getCount(); i++) {
                if (rows.getItem(i) instanceof Preference && PreferenceKey.SOUND.toString().equals(((Preference) rows.getItem(i)).getKey())) theme = i;
            }
            if (theme < 0) fail("Theme is not shown");
            // Clicking the row swaps in SelectionFragment, which the next call to shown settles.
            screen.onItemClick(null, null, theme, 0);

            SelectionFragment selection = (SelectionFragment) shown(activity);
            TripleIconRowBinding modes = TripleIconRowBinding.bind(selection.getView());
            // A height above zero shows the rows were laid out, not just inflated.
            assertTrue(modes.thirdLayout.getHeight() > 0);
            assertEquals("Dark", ((TextView) modes.secondLayout.getChildAt(0)).getText().toString());
            // Tapping the second row must store DefaultKey.DARK as the theme mode in the
            // fragment's prefs and move the visible mark from the first icon to the second.
            modes.secondLayout.performClick();
            assertEquals(DefaultKey.DARK, ThemePrefs.getThemeMode(selection.prefs));
            assertEquals(View.VISIBLE, modes.secondIcon.getVisibility());
            assertEquals(View.GONE, modes.firstIcon.getVisibility());

            activity.onOptionsItemSelected(new RoboMenuItem(R.id.choice_settings_action));
            ScrollContentBinding alerts = ScrollContentBinding.bind(((ChoiceSettingsFragment) shown(activity)).getView());
            // Both rows must have been measured with a height above zero.
            assertTrue(alerts.layout2.getHeight() > 0 && alerts.layout1.getHeight() > 0);
            assertEquals(activity.getString(R.string.choice_settings_title_for_notifications), alerts.text6.getText().toString());
            assertEquals(activity.getString(R.string.choice_settings_title_for_auths), alerts.text1.getText().toString());
            // Tapping the first row must open an AlertDialog titled with the same string as that
            // row's label, and getLatestDialog returns the last dialog shown.
            alerts.layout1.performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.choice_settings_title_for_auths), shadowOf(dialog).getTitle().toString());
        }
    }
}
