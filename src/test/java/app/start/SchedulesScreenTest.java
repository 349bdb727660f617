/*
 * Opens the schedules destination from MainActivity's toolbar menu. It checks that the fragment
 * the NavHostFragment shows, and each schedule page inside its tabs, has its injected fields set.
 * Fragment transactions are run by hand after navigation and after idling the main looper, since
 * both are otherwise queued.
 */
package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.contacts.ui.ScheduleFragment2;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.feature.scheduleslist.view.ui.scheduleselection.SchedulesSelectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The toolbar's Schedules entry opens the schedules tabs, injected by the app's component, and
 * their pages (schedule lists) are injected too.
 */
@RunWith(AppTestRunner.class)
public class SchedulesScreenTest {

    @Test
    public void toolbarEntryOpensInjectedSchedulesTabs() {
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            NavHostFragment host = (NavHostFragment)
                    activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            NavController navController = host.getNavController();

            // The shadow's clickMenuItem dispatches the item through the activity's options
            // handling and returns whether it was handled.
            assertTrue(shadowOf(activity).clickMenuItem(R.id.main_menu_schedules));
            assertEquals(R.id.schedules, navController.getCurrentDestination().getId());
            // Navigation queues the fragment change, so it is run before the primary navigation
            // fragment is read.
            host.getChildFragmentManager().executePendingTransactions();
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(shown instanceof SchedulesSelectionFragment);
            SchedulesSelectionFragment schedules = (SchedulesSelectionFragment) shown;
            assertNotNull(schedules.viewModelFactory);
            assertNotNull(schedules.eventBus);

            // Idling the looper lets the tabs create their pages, and running the child manager's
            // transactions attaches them, so getFragments below lists them.
            shadowOf(Looper.getMainLooper()).idle();
            schedules.getChildFragmentManager().executePendingTransactions();
            boolean pageShown = false;
            for (Fragment page : schedules.getChildFragmentManager().getFragments()) {
                if (page instanceof ScheduleFragment2) {
                    pageShown = true;
                    assertNotNull(((ScheduleFragment2) page).viewModelFactory);
                    assertNotNull(((ScheduleFragment2) page).navigator);
                }
            }
            // At least one ScheduleFragment2 must have been attached, otherwise the field checks
            // above never ran.
            assertTrue(pageShown);
        }
    }
}
