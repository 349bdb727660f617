/*
 * Each test starts MainActivity through Robolectric and navigates its NavHostFragment with one
 * Directions factory. It then checks the destination that becomes the primary navigation fragment.
 * host() finds the nav host in R.id.fragment_container. open() navigates and flushes pending
 * fragment transactions, so the destination exists before it is returned. requests() supplies two
 * subscriber requests, one user-only and one team-only, for every test. The try-with-resources
 * blocks close each activity controller when its test ends.
 */
package app.redesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.incidentdetails.Directions;
import app.incidentdetails.statusupdates.StatusUpdatesAdapter;
import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.incidentdetails.AddStatusUpdateFragment;
import com.evmelin.android.ui.incidentdetails.addsubscribers.AddSubscribersFragment;
import com.evmelin.android.ui.incidentdetails.redesign.statusupdates.RedesignStatusUpdatesFragment;
import com.evmelin.android.ui.incidentdetails.subscribers.SubscribersFragment;
import com.evmelin.api.v2.resources.SubscriberRequest;
import com.evmelin.api.v2.resources.Team;
import com.evmelin.api.v2.resources.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The incident details screen's status updates action (Directions.ofPriorityRequests) opens the
 * status updates tab, whose action row opens the status update form; the subscribers action
 * (Directions.ofRequestsById) lists the incident's subscribers, solo users apart from teams; the
 * subscriber picker (Directions.ofRequests) shows its users and teams pages.
 */
@RunWith(AppTestRunner.class)
public class StatusUpdatesTabTest {

    /**
     * The id of the view inside the action row's item that the test clicks to open the form.
     */
    private static final int ACTION_ROW_IMAGE = 2131361883;

    /**
     * The cast fails if the container holds anything but a NavHostFragment.
     */
    private NavHostFragment host(ActivityController<MainActivity> controller) {
        return (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Returns the destination fragment, already created, for any NavDirections.
     */
    private Fragment open(ActivityController<MainActivity> controller, NavDirections directions) {
        NavHostFragment host = host(controller);
        host.getNavController().navigate(directions);
        // Commits the navigation's fragment transaction synchronously; otherwise the primary
        // navigation fragment could still be the previous destination.
        host.getChildFragmentManager().executePendingTransactions();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * A fresh pair on each call: Ada as a solo user and Payments as a team without a user.
     */
    private SubscriberRequest[] requests() {
        User ada = new User.Builder().setId("U1").setSummary("Ada").build();
        Team payments = new Team.Builder().setId("T1").setSummary("Payments").build();
        // The (Team) cast fixes which constructor the null second argument resolves to; the first
        // request has a null team and the second a null user.
        return new SubscriberRequest[] {new SubscriberRequest(ada, (Team) null), new SubscriberRequest(null, payments)};
    }

    @Test
    public void theStatusUpdatesActionOpensTheTabAndItsActionRowOpensTheForm() {
        // setup() takes the activity through create, start, resume and visible, so the nav host
        // exists before navigating.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Incident "P1" with a null second argument and both requests.
            Fragment shown = open(controller, Directions.Companion.ofPriorityRequests("P1", null, requests()));

            assertTrue(shown instanceof RedesignStatusUpdatesFragment);
            RedesignStatusUpdatesFragment tab = (RedesignStatusUpdatesFragment) shown;
            // Non-null fields show the fragment's dependencies were filled in when the destination
            // was created.
            assertNotNull(tab.accountAbilitiesProvider);
            assertEquals("P1", tab.incident.getId());
            // Both requests reach the tab's incident.
            assertEquals(2, tab.incident.getSubscriberRequests().size());
            RecyclerView list = tab.requireView().findViewById(R.id.recyclerView);
            assertTrue(list.getAdapter() instanceof StatusUpdatesAdapter);
            // No status updates yet: the summary and action rows.
            assertEquals(2, list.getAdapter().getItemCount());

            // The RecyclerView binds view holders only after measure and layout; without them,
            // findViewHolderForAdapterPosition returns null. The size is an exact 1080 by 1920
            // pixels.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Position 1 is the action row, after the summary row at 0.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(ACTION_ROW_IMAGE).performClick();
            // Runs the work the click posted to the main looper before the transactions are
            // flushed.
            shadowOf(Looper.getMainLooper()).idle();
            host(controller).getChildFragmentManager().executePendingTransactions();

            // The nav host is looked up again, and the new primary fragment must be the status
            // update form.
            assertTrue(host(controller).getChildFragmentManager().getPrimaryNavigationFragment() instanceof AddStatusUpdateFragment);
        }
    }

    @Test
    public void theSubscribersActionListsSoloUsersApartFromTeams() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            Fragment shown = open(controller, Directions.Companion.ofRequestsById("P1", requests()));
            // Lets work the fragment posted to the main looper run before its list is counted.
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(shown instanceof SubscribersFragment);
            // The fragment's root view is itself the RecyclerView; the cast fails otherwise.
            RecyclerView sections = (RecyclerView) shown.requireView();
            // The count of 2 matches the two requests, one solo user and one team, kept apart.
            assertEquals(2, sections.getAdapter().getItemCount());
        }
    }

    @Test
    public void theSubscriberPickerShowsUsersAndTeamsPages() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            Fragment shown = open(controller, Directions.Companion.ofRequests(requests()));

            assertTrue(shown instanceof AddSubscribersFragment);
            // A non-null navigator shows the picker's dependency was filled in.
            assertNotNull(((AddSubscribersFragment) shown).fragmentNavigator);
            // The root view is a ViewPager2 with two pages, users and teams.
            assertEquals(2, ((ViewPager2) shown.requireView()).getAdapter().getItemCount());
        }
    }
}
