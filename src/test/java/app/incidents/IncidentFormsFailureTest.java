package app.incidents;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.createincident.CreateNewIncidentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.incidents3.ResolvedIncidentsFragment;

/**
 * Screens of the incidents menus, from the start with nobody signed in to the server: the resolved
 * incidents' "Find incident" and the new-incident form each ask the API and show their own failure
 * message instead of crashing.
 */
@RunWith(AppTestRunner.class)
public class IncidentFormsFailureTest {

    @Test
    public void findIncidentOnTheResolvedListShowsTheLoadFailure() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.main_menu_resolved_incidents));
            Fragment resolved = shown(activity);
            assertTrue(resolved instanceof ResolvedIncidentsFragment);

            resolved.onOptionsItemSelected(new RoboMenuItem(R.id.action_search_incidents));
            AlertDialog search = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) search.findViewById(R.id.widget_et_incident_search)).setText("P1");
            search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();

            assertTrue(snackbars(activity).contains(activity.getString(R.string.incident_details_error_message)));
        }
    }

    @Test
    public void theNewIncidentFormOpensAndShowsItsFailure() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            androidx.navigation.fragment.NavHostFragment.findNavController(host).navigate(R.id.create_incident);
            Fragment form = shown(activity);
            assertTrue(form instanceof CreateNewIncidentFragment);

            assertTrue(snackbars(activity).contains(activity.getString(R.string.create_incident_failed)));
        }
    }

    private static Fragment shown(MainActivity activity) {
        idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static List<String> snackbars(MainActivity activity) {
        idle();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
