/*
 * Launches MainActivity for each test and either navigates its nav host with generated directions
 * or adds AddResponderTabbedFragment directly over the content view. It then checks the resulting
 * fragment's type, injected fields and views. open is the shared navigation helper, and
 * openAddResponderTabs builds a minimal incident for the tabs. One test also checks the thread on
 * which search text typed in the tabs reaches an rxBus subscriber.
 */
package app.incscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.appcompat.widget.SearchView;
import app.flags.NamedTags;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.appcompat.view.menu.MenuBuilder;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.incidentdetails.Directions;
import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.incidentdetails.details.responders.all.AllRespondersFragment;
import com.evmelin.android.ui.incidentdetails.details.timeline.TimelineAdapter;
import com.evmelin.android.ui.incidentdetails.details.timeline.TimelineFilter;
import com.evmelin.android.ui.incidentdetails.redesign.timeline.RedesignTimelineFragment;

import androidx.viewpager.widget.ViewPager;
import com.evmelin.android.ui.incidentdetails.addresponder.AddResponderTabbedFragment;
import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.resources.Service;

import android.widget.TextView;
import app.escalation.ResponderRequestDirections;
import com.evmelin.android.ui.incidentdetails.AddResponderFragment;
import com.evmelin.api.v2.resources.ResponderRequestTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The incident details tabs' timeline entry (navigator.openTimeline = Directions.ofTimeline) and
 * responder avatars (navigator.openEscalation = Directions.ofSchedule) open their screens in
 * MainActivity, injected by the app's component.
 */
@RunWith(AppTestRunner.class)
public class IncidentSubScreensNavigationTest {

    /**
     * After navigate, executePendingTransactions makes the destination fragment exist right away;
     * the fragment returned is the one the nav host marks as its primary navigation fragment.
     */
    private Fragment open(ActivityController<MainActivity> controller, androidx.navigation.NavDirections directions) {
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        host.getNavController().navigate(directions);
        host.getChildFragmentManager().executePendingTransactions();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private AddResponderTabbedFragment openAddResponderTabs(ActivityController<MainActivity> controller) {
        IncidentLegacy incident = new IncidentLegacy.Builder().setId("P1").setSummary("Checkout")
                .setService(new Service.Builder().setId("S1").setSummary("Payments").build()).build();
        AddResponderTabbedFragment fragment = AddResponderTabbedFragment.Companion.newInstance(incident);
        // Added over android.R.id.content, outside the nav graph; commitNow returns with the
        // fragment attached and its view created.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theTimelineEntryOpensTheIncidentsTimeline() {
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            Fragment shown = open(controller, Directions.Companion.ofTimeline("Checkout", "P1", "42", false, TimelineFilter.NONE));

            assertTrue(shown instanceof RedesignTimelineFragment);
            // A non-null factory shows that the component injected the timeline screen.
            assertNotNull(((RedesignTimelineFragment) shown).factory);
            RecyclerView list = shown.requireView().findViewById(R.id.timeline_recycler_view);
            assertTrue(list.getAdapter() instanceof TimelineAdapter);
        }
    }

    @Test
    public void theResponderAvatarsOpenTheRespondersList() {
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            Fragment shown = open(controller, Directions.Companion.ofSchedule("P1", "Checkout", "Payments"));

            assertTrue(shown instanceof AllRespondersFragment);
            assertNotNull(((AllRespondersFragment) shown).viewModelFactory);
            // The details container must hold exactly one child view.
            assertEquals(1, ((android.view.ViewGroup) shown.requireView().findViewById(R.id.details)).getChildCount());
        }
    }

    @Test
    public void theAddResponderTabsShowThePoliciesAndUsersPickers() {
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            AddResponderTabbedFragment fragment = openAddResponderTabs(controller);

            assertNotNull(fragment.rxBus);
            ViewPager pager = fragment.requireView().findViewById(R.id.add_responder_view_pager);
            // Two pages: page 0 has the with_responder title and page 1 the
            // responder_request_tab_title title.
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals(controller.get().getString(R.string.with_responder), pager.getAdapter().getPageTitle(0).toString());
            assertEquals(controller.get().getString(R.string.responder_request_tab_title), pager.getAdapter().getPageTitle(1).toString());
        }
    }

    @Test
    public void theAddResponderSearchReachesThePickersOnTheMainThread() throws InterruptedException {
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            AddResponderTabbedFragment fragment = openAddResponderTabs(controller);
            // The options menu is built and filled by hand, so the search item exists without
            // relying on the activity's own menu.
            MenuBuilder menu = new MenuBuilder(controller.get());
            fragment.onCreateOptionsMenu(menu, controller.get().getMenuInflater());
            // A copy-on-write list because the subscriber may add from another thread while the
            // loop below reads it.
            List<Thread> threads = new CopyOnWriteArrayList<>();
            fragment.rxBus.ofType(NamedTags.class).subscribe(search -> threads.add(Thread.currentThread()));

            ((SearchView) menu.findItem(R.id.searchview).getActionView()).setQuery("ada", false);
            // Polls up to fifty times, 20 ms apart, idling the main looper each time so events
            // posted there are delivered; stops at the first event.
            for (int i = 0; i < 50 && threads.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly one search event, delivered on the main looper's thread; a second event or
            // delivery on any other thread fails.
            assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), threads);
        }
    }

    @Test
    public void aPickedResponderOpensTheNotifyFormForTheIncident() {
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            // As the add-responder tabs' pickers send a pick (TagRequester.sendResponderRequest).
            ResponderRequestTarget target = new ResponderRequestTarget.Builder().setId("U1").setSummary("Ada").build();
            // Navigates the way the pickers do after a pick, passing the incident id, service
            // name, summary and picked target.
            Fragment shown = open(controller, ResponderRequestDirections.Companion.create("P1", "Payments", "Checkout", target));

            assertTrue(shown instanceof AddResponderFragment);
            assertEquals("Checkout", ((TextView) shown.requireView().findViewById(R.id.add_responder_incident_text)).getText().toString());
            // The form shows the incident summary and the service name taken from the directions'
            // arguments.
            assertEquals("Payments", ((TextView) shown.requireView().findViewById(R.id.add_responder_service_name_text)).getText().toString());
        }
    }
}
