package app.incidents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.incidentdetails.details.alerts.AlertsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.ui.binding.ListContentBinding;
import incidents.actions.IncidentActionSender;

/**
 * An incident's alerts list, opened as the details screen's "view all alerts" opens it, from the
 * start with nobody signed in to the server: its view model asks for the first page, and the failed
 * load ends the loading line and shows the list's failure title.
 */
@RunWith(AppTestRunner.class)
public class AlertsListTest {

    @Test
    public void theAlertsListShowsItsFailedLoad() throws InterruptedException {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            new IncidentActionSender(host.getNavController()).openCount("P1", 3);
            shadowOf(Looper.getMainLooper()).idle();
            ListContentBinding list = shownListOnceLoaded(activity);
            assertEquals(activity.getString(R.string.alerts_load_error), list.titleText.getText().toString());
            assertEquals(View.GONE, list.subtitleText.getVisibility());
            assertEquals(0, list.itemList.getAdapter().getItemCount());
        }
    }

    @Test
    public void aListRestoredAfterItsProcessWasKilledAsksForItsFirstPageThroughItsNewViewModel() throws InterruptedException {
        Bundle state = new Bundle();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            new IncidentActionSender(host.getNavController()).openCount("P1", 3);
            shadowOf(Looper.getMainLooper()).idle();
            controller.saveInstanceState(state);
        }

        // A new activity over the saved state: the list comes back with its saved state and a new view model.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup(state)) {
            MainActivity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(R.string.alerts_load_error), shownListOnceLoaded(activity).titleText.getText().toString());
        }
    }

    /** The shown alerts list, once its title shows (its load ended) or a second has passed. */
    private static ListContentBinding shownListOnceLoaded(MainActivity activity) throws InterruptedException {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof AlertsFragment);

        ListContentBinding list = ((AlertsFragment) shown).getBinding();
        for (int i = 0; i < 50 && list.titleText.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return list;
    }
}
