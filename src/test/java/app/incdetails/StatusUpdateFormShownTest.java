/*
 * Starts MainActivity under Robolectric and takes the NavController from the navigation host in
 * its fragment container. It then navigates with a generated direction instead of tapping a
 * button. After navigating, it commits the host's pending fragment transactions and idles the main
 * looper. This creates and shows the destination's fragment before the assertions read its views.
 */
package app.incdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.incidentdetails.Directions;
import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.incidentdetails.AddStatusUpdateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The details screen's status update action (Directions.ofRange with the incident's id, title and
 * service) opens the injected status update form in MainActivity's graph.
 */
@RunWith(AppTestRunner.class)
public class StatusUpdateFormShownTest {

    @Test
    public void theStatusUpdateActionOpensTheForm() {
        // Closing the controller in try-with-resources ends the activity's lifecycle, even when an
        // assertion fails.
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
            NavController navController = host.getNavController();

            navController.navigate(Directions.Companion.ofRange("P1", "Disk full", "Checkout"));
            // Navigation commits its fragment transaction asynchronously. Executing it here makes
            // the form the primary navigation fragment before the lookup below.
            host.getChildFragmentManager().executePendingTransactions();
            // Idling runs the main-thread tasks queued by the transaction and by the form's
            // start-up before its views are checked.
            shadowOf(Looper.getMainLooper()).idle();

            // Checking the destination id, and not only the fragment class, confirms that the
            // action led to the form's route in the graph.
            assertEquals(R.id.from_invocation_to_three_string_nav, navController.getCurrentDestination().getId());
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(shown instanceof AddStatusUpdateFragment);
            EditText message = shown.requireView().findViewById(R.id.status_update_add_text_view);
            assertTrue(message.isShown());
            // Nothing posted yet: no error banner.
            assertEquals(android.view.View.GONE, shown.requireView().findViewById(R.id.error_container).getVisibility());
        }
    }
}
