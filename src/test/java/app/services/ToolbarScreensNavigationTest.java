/*
 * Drives MainActivity through its toolbar with Robolectric and checks that each destination the
 * NavController reaches is shown by the NavHostFragment with its injected fields set. The single
 * test uses one activity and one controller, so each step starts from where the last one left the
 * back stack: escalation policies, then my shifts, then the override form pushed directly onto the
 * graph. After each navigation, the host's pending fragment transactions are run before the
 * primary navigation fragment is read.
 */
package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.escalation2.EscalationPolicyListFragment;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.flexschedules.view.MyShiftsFragment;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.ep.TabbedEscalationPoliciesFragment;
import com.evmelin.android.ui.override.OverrideFragment;

import org.joda.time.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * MainActivity's toolbar menu opens the escalation policies tabs (whose list pages are injected)
 * and the my-shifts week, each injected by the app's component; a shift opens the override form
 * (its views bound, the pickers set to the shift).
 */
@RunWith(AppTestRunner.class)
public class ToolbarScreensNavigationTest {

    @Test
    public void toolbarMenuOpensTheInjectedEscalationPoliciesAndMyShifts() {
        // Closing the controller at the end of the block destroys the activity.
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            NavHostFragment host = (NavHostFragment)
                    activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            NavController navController = host.getNavController();

            // The call returns true when the activity handled the item, and the destination check
            // that follows confirms the graph moved to escalation policies.
            assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.main_menu_escalation_policies)));
            assertEquals(R.id.escalation_policies, navController.getCurrentDestination().getId());
            // Navigation queues the fragment change without running it, so the transaction is
            // executed here before the shown fragment is read.
            host.getChildFragmentManager().executePendingTransactions();
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(shown instanceof TabbedEscalationPoliciesFragment);
            assertNotNull(((TabbedEscalationPoliciesFragment) shown).appComponent);
            // Idling the main looper and then running the tabs' own pending transactions lets the
            // tab pages attach, so the loop below has pages to inspect.
            shadowOf(Looper.getMainLooper()).idle();
            shown.getChildFragmentManager().executePendingTransactions();
            boolean pageShown = false;
            for (Fragment page : shown.getChildFragmentManager().getFragments()) {
                if (page instanceof EscalationPolicyListFragment) {
                    pageShown = true;
                    assertNotNull(((EscalationPolicyListFragment) page).repository);
                }
            }
            // Fails if no page was an EscalationPolicyListFragment, so an empty set of tabs cannot
            // pass.
            assertTrue(pageShown);

            assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.main_menu_my_shifts)));
            assertEquals(R.id.my_shifts, navController.getCurrentDestination().getId());
            host.getChildFragmentManager().executePendingTransactions();
            Fragment shifts = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(shifts instanceof MyShiftsFragment);
            assertNotNull(((MyShiftsFragment) shifts).viewModelFactory);

            // The start is the next day's midnight and the end is six hours later. For a run on
            // any day D, the form gets D+1 00:00 to D+1 06:00, and the duration text is expected
            // to contain 6.
            DateTime start = DateTime.now().plusDays(1).withTimeAtStartOfDay();
            // The arguments bundle built by newInstance is reused as the navigation arguments, so
            // the fragment the graph creates gets the same values the factory would set.
            navController.navigate(R.id.override, OverrideFragment.Companion.newInstance("S1", "Ann", "U2",
                    start, start, start.plusHours(6)).getArguments());
            host.getChildFragmentManager().executePendingTransactions();
            Fragment override = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(override instanceof OverrideFragment);
            OverrideFragment form = (OverrideFragment) override;
            assertNotNull(form.viewModelFactory);
            // The owner line is built from the second argument passed to newInstance.
            assertEquals("Taking on-call from Ann", form.overrideOwnerTextView.getText().toString());
            // The end picker must hold exactly the millisecond of the end time passed in, which is
            // the start plus six hours.
            assertEquals(start.plusHours(6).getMillis(), form.endPickerView.getCalendar().getTimeInMillis());
            assertTrue(form.durationTextView.getText().toString().contains("6"));
        }
    }
}
