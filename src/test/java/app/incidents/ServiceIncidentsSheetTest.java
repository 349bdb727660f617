/*
 * Starts MainActivity through the controller, navigates its nav host with the service-incidents
 * action and a service id argument, then picks the resulting IncidentListFragment out of the
 * host's child fragments. It checks the injected factory, the shown dialog and its title, then
 * polls until the loading bar is gone. The main looper is idled by hand at each stage, because
 * navigation, dialog display and the failed load's result all arrive as posted main-thread work.
 */
package app.incidents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.incidents2.IncidentListFragment;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A service's incidents sheet (app.incidents2.IncidentListFragment) opens over the current screen
 * through MainActivity's global action, injected by the app's component; with nobody signed in its
 * first load fails quietly and the sheet shows its title with the loading bar gone.
 */
@RunWith(AppTestRunner.class)
public class ServiceIncidentsSheetTest {

    @Test
    public void theServiceIncidentsActionOpensTheInjectedSheet() {
        // The try-with-resources block closes the controller when the test ends, whether it passes
        // or fails; setup() has already brought the activity to the resumed state.
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
            NavController navController = host.getNavController();

            Bundle args = new Bundle();
            // The key comes from the fragment's companion, so the test and the fragment read the
            // same key; a String is Serializable, so putSerializable accepts it.
            args.putSerializable(IncidentListFragment.Companion.getArgKey(), "PSERVICE");
            navController.navigate(R.id.action_service_incidents, args);
            // Applies the navigation's fragment transaction now, so the sheet exists before the
            // looper is idled and the fragments are searched.
            host.getChildFragmentManager().executePendingTransactions();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(R.id.service_incidents, navController.getCurrentDestination().getId());
            IncidentListFragment sheet = null;
            // Keeps the last IncidentListFragment found; if none is found, sheet stays null and
            // the assertion below fails.
            for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
                if (fragment instanceof IncidentListFragment) sheet = (IncidentListFragment) fragment;
            }
            assertNotNull(sheet);
            // A non-null factory shows that the app's component injected the sheet when it
            // attached.
            assertNotNull(sheet.viewModelFactory);
            assertTrue(sheet.getDialog().isShowing());
            assertEquals(controller.get().getString(R.string.select_day),
                    sheet.getBinding().titleText.getText().toString());
            // The failed load comes back from the background scheduler; wait for it (at most ~5 s).
            for (int i = 0; i < 50 && sheet.getBinding().loadingBar.getVisibility() != View.GONE; i++) {
                // An interrupt is rethrown as an AssertionError so the test fails instead of
                // silently stopping the wait.
                try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
                // Idling here lets the failure result that was posted back to the main thread
                // actually update the loading bar.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // If all fifty passes end with the bar still visible, this assertion reports the
            // failure.
            assertEquals(View.GONE, sheet.getBinding().loadingBar.getVisibility());
        }
    }
}
