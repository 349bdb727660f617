/*
 * Four navigation checks on MainActivity's graph. Each one starts the activity under Robolectric
 * and takes the NavController from the host in the fragment container. It then navigates with a
 * generated direction or a factory call and commits pending transactions, so the primary
 * navigation fragment is the new screen. Where a screen's view or child fragments are inspected,
 * the main looper is also idled. Argument keys are read through TextDecoder.decode instead of
 * being written as literals.
 */
package app.incidents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.incidentdetails.Directions;
import app.incidentdetails.IncidentDetailsFragment;
import app.strings.TextDecoder;
import com.evmelin.android.ui.incidentdetails.StatusUpdateLogEntryFragment;
import com.evmelin.android.ui.incidentdetails.LogEntryFragment;
import com.evmelin.android.ui.incidentdetails.ReassignFragment;
import androidx.viewpager.widget.ViewPager;
import app.incidentdetails.IncidentDetailsTabsFragment;
import app.incidentdetails.destinations.IncidentDestinations;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.incidentdetails.details.IncidentSection;
import com.evmelin.android.ui.incidentdetails.details.IncidentTab;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A tapped incident (IncidentDestinations.createIncidentTab, as the incidents home sends it) opens
 * the incident details tabs over the home, on the TRIAGE page injected by the app's component.
 */
@RunWith(AppTestRunner.class)
public class IncidentDetailsNavigationTest {

    @Test
    public void createIncidentTabOpensTheInjectedDetailsScreen() {
        // Closing the controller ends the activity's lifecycle even when an assertion fails.
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
            NavController navController = host.getNavController();

            // The tab and section arguments choose TRIAGE with no section, which is the page the
            // test then looks for among the tabs' children.
            navController.navigate(IncidentDestinations.factory.createIncidentTab(
                    "P1", "Checkout", IncidentTab.TRIAGE, IncidentSection.NONE, null));
            // Committing the navigation transaction makes the tabs fragment primary before it is
            // read.
            host.getChildFragmentManager().executePendingTransactions();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(R.id.incident_details, navController.getCurrentDestination().getId());
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(shown instanceof IncidentDetailsTabsFragment);
            // The pages are children of the tabs fragment. Executing its own pending transactions
            // creates them before the search.
            shown.getChildFragmentManager().executePendingTransactions();
            // The tabs open on TRIAGE, the injected details page.
            Fragment page = null;
            // The loop keeps the last matching child. A null after it means no details page was
            // created.
            for (Fragment child : shown.getChildFragmentManager().getFragments()) {
                if (child instanceof IncidentDetailsFragment) page = child;
            }
            assertNotNull(page);
            // A set viewModelFactory is the test's sign that the page was injected when it was
            // attached.
            assertNotNull(((IncidentDetailsFragment) page).viewModelFactory);
        }
    }

    @Test
    public void aStatusUpdateLogEntryOpensItsScreenWithItsId() {
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);

            // Only the host's transactions are executed here. The assertions read the fragment's
            // arguments, not its views.
            host.getNavController().navigate(Directions.Companion.ofId("L1"));
            host.getChildFragmentManager().executePendingTransactions();

            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(shown instanceof StatusUpdateLogEntryFragment);
            // The id is read back from the screen's arguments under the decoded key, showing that
            // it arrived as passed.
            assertEquals("L1", shown.requireArguments().getString(TextDecoder.decode("j0ac2")));
        }
    }

    @Test
    public void aTriggerLogEntryOpensTheLogEntryScreenWithItsId() {
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);

            // As IncidentDetailsFragment2 opens a tapped trigger entry.
            host.getNavController().navigate(R.id.action_log_entry, Directions.Companion.ofFilterPair("L2", "Triggered").getArguments());
            // The arguments come from a different direction's bundle used with an explicit action
            // id. The L2 check below shows they carry the key the log entry screen reads.
            host.getChildFragmentManager().executePendingTransactions();

            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(shown instanceof LogEntryFragment);
            assertEquals("L2", shown.requireArguments().getString(TextDecoder.decode("j0aRs")));
        }
    }

    @Test
    public void theReassignActionOpensReassignWithTheLevelsUsersAndPoliciesTabs() {
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);

            // As the details screen's reassign action (openFilteredList) sends it.
            host.getNavController().navigate(IncidentDestinations.factory.createStringArray(new String[]{"P1"}, "EP1", true));
            host.getChildFragmentManager().executePendingTransactions();
            // Idling lets the reassign screen create its view and its pager adapter before the tab
            // count is read.
            shadowOf(Looper.getMainLooper()).idle();

            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(shown instanceof ReassignFragment);
            ViewPager pager = shown.requireView().findViewById(R.id.viewpager);
            // There are three tabs, and the first title is compared with the levels string
            // resource.
            assertEquals(3, pager.getAdapter().getCount());
            assertEquals(controller.get().getString(R.string.reassign_tab_levels), pager.getAdapter().getPageTitle(0).toString());
        }
    }
}
