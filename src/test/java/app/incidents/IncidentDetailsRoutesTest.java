/*
 * Runs MainActivity under Robolectric with no session and follows navigation through the details
 * screen's sender and the activity's own showIncident. Several checks wait on asynchronous work by
 * polling. Each poll makes up to 50 rounds of idling the main looper and sleeping 20 ms, about one
 * second, and stops early once the awaited result appears. Snackbar texts are gathered by walking
 * the decor view tree. The restore test saves the activity's state into a Bundle, closes it and
 * builds a new activity from that Bundle.
 */
package app.incidents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.incidentdetails.ReassignFragment;
import com.evmelin.android.ui.incidentdetails.details.IncidentSection;
import com.evmelin.android.ui.incidentdetails.details.IncidentTab;
import com.evmelin.android.ui.incidentdetails.details.alerts.AlertsFragment;
import com.evmelin.android.ui.incidentdetails.details.responders.all.AllRespondersFragment;
import com.evmelin.android.ui.incidentdetails.redesign.timeline.RedesignTimelineFragment;
import com.evmelin.android.ui.zenlerel.ServiceDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.incident.state.IncidentTypesFragment;
import app.incidentdetails.IncidentDetailsTabsFragment;
import app.incidentdetails.destinations.IncidentDestinations;
import app.viewmodel.ItemsViewModel;
import app.viewmodel.State;
import incident.priority.PriorityFragment;
import incidents.actions.IncidentActionSender;

/**
 * The incident details from the start, with nobody signed in to the server: the failed load's
 * message is shown, and each route the details screen's navigator takes (and an incident opened by
 * its id alone) opens its screen.
 */
@RunWith(AppTestRunner.class)
public class IncidentDetailsRoutesTest {

    @Test
    public void theDetailsShowTheirFailedLoad() throws InterruptedException {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            // With no session, the incident load fails, and its failure message is what the loop
            // below waits for.
            navController(activity).navigate(IncidentDestinations.factory.createIncidentTab(
                    "P1", "Checkout", IncidentTab.TRIAGE, IncidentSection.NONE, null));
            // The incidents_empty string is the snackbar text expected when the load fails.
            String failed = activity.getString(R.string.incidents_empty);
            List<String> shown = new ArrayList<>();
            // Fifty rounds of idle plus a 20 ms sleep give the background load about a second. The
            // loop stops as soon as the text is found.
            for (int i = 0; i < 50 && !shown.contains(failed); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                // Snackbars are collected again on each round and appended, so the list can hold
                // the same text several times. Only containment is checked.
                collectSnackbars(activity.getWindow().getDecorView(), shown);
            }
            // The collected texts are the failure message, so a miss reports what was shown
            // instead.
            assertTrue(shown + "", shown.contains(failed));
        }
    }

    @Test
    public void eachRouteOpensItsScreen() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            NavController nav = navController(activity);
            // Routes are taken one after another in the same activity, and each screen is asserted
            // before the next call.
            IncidentActionSender details = new IncidentActionSender(nav);

            details.openCount("P1", 2);
            assertShown(activity, AlertsFragment.class);
            details.openDetails("P1", "A1", "Alert details");
            assertShown(activity, RedesignTimelineFragment.class);
            details.openStatusFilter("P1", "Checkout");
            assertShown(activity, AllRespondersFragment.class);
            details.openSimple("P1", "PEP1");
            assertShown(activity, ReassignFragment.class);
            details.openPriorityFilter(null, "Priority");
            assertShown(activity, PriorityFragment.class);
            details.openLog("P1", "12");
            assertShown(activity, RedesignTimelineFragment.class);
            details.openNotes("PT1");
            assertShown(activity, IncidentTypesFragment.class);
            details.openPair("PSVC", "Checkout");
            assertShown(activity, ServiceDetailsFragment.class);
            // showIncident opens the details tabs from the incident id alone.
            activity.showIncident("P1");
            assertShown(activity, IncidentDetailsTabsFragment.class);
        }
    }

    @Test
    public void incidentTypesRestoredAfterTheProcessWasKilledLoadIntoTheirNewViewModel() throws InterruptedException {
        Bundle state = new Bundle();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            new IncidentActionSender(navController(activity)).openNotes("PT1");
            assertShown(activity, IncidentTypesFragment.class);
            // Before saving, the types must have left Idle, so the restored screen below is
            // compared with one that had loaded.
            assertNotEquals(State.Idle.INSTANCE, loadedTypes(activity));
            // Saving while the activity runs records the navigation and fragment state into the
            // Bundle the second activity is built from.
            controller.saveInstanceState(state);
        }

        // A new activity over the saved state: the types come back with their saved state and a new view model.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup(state)) {
            MainActivity activity = controller.get();
            assertShown(activity, IncidentTypesFragment.class);
            // The restored fragment gets a view model created in the new activity. Leaving Idle
            // shows that this new instance started its own load.
            assertNotEquals(State.Idle.INSTANCE, loadedTypes(activity));
        }
    }

    /** The shown screen's view model state once its load ended, or Idle if no load ends within a second. */
    private static State loadedTypes(MainActivity activity) throws InterruptedException {
        // The view model is scoped to the nav host's primary child, so this is the same instance
        // the shown screen uses.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ItemsViewModel types = new ViewModelProvider(host.getChildFragmentManager().getPrimaryNavigationFragment())
                .get(ItemsViewModel.class);
        // Polls at most 50 times at 20 ms each and stops at the first state value other than Idle.
        for (int i = 0; i < 50 && types.getState().getValue() == State.Idle.INSTANCE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return types.getState().getValue();
    }

    private static NavController navController(MainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .getNavController();
    }

    private static void assertShown(MainActivity activity, Class<?> screen) {
        // Idling first lets the navigation transaction and lifecycle moves finish, so the checks
        // see the new screen.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The class must match exactly, so a subclass of the expected screen fails.
        assertEquals(screen, shown.getClass());
        // isResumed rules out a screen that was added but never reached the resumed state.
        assertTrue(shown.isResumed());
    }

    /**
     * A depth-first walk that adds the text of every view carrying the Material snackbar text id.
     * Other groups are searched through their children, and leaves without that id are skipped.
     */
    private static void collectSnackbars(View view, List<String> texts) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnackbars(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
