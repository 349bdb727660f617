package app.incidents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.incidentdetails.IncidentDetailsFragment;
import app.incidentdetails.destinations.IncidentDestinations;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.incidentdetails.details.IncidentSection;
import com.evmelin.android.ui.incidentdetails.details.IncidentTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A tapped incident (IncidentDestinations.createIncidentTab, as the incidents home sends it) opens
 * the incident details screen over the home, injected by the app's component.
 */
@RunWith(AppTestRunner.class)
public class IncidentDetailsNavigationTest {

    @Test
    public void createIncidentTabOpensTheInjectedDetailsScreen() {
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
            NavController navController = host.getNavController();

            navController.navigate(IncidentDestinations.factory.createIncidentTab(
                    "P1", "Checkout", IncidentTab.TRIAGE, IncidentSection.NONE, null));
            host.getChildFragmentManager().executePendingTransactions();

            assertEquals(R.id.incident_details, navController.getCurrentDestination().getId());
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(shown instanceof IncidentDetailsFragment);
            assertNotNull(((IncidentDetailsFragment) shown).viewModelFactory);
        }
    }
}
