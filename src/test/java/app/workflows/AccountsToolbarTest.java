/*
 * Starts the real MainActivity under AppTestRunner and selects the accounts menu item through a
 * RoboMenuItem. It then checks that navigation reached the accounts destination and that the shown
 * fragment is an AccountsFragment whose currentUserManager the app's own component injected. With
 * nobody signed in, the empty state's button must read as the add-account string.
 */
package app.workflows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.accounts.AccountsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * MainActivity's toolbar menu opens the accounts list, injected by the app's component; with
 * nobody signed in it offers adding an account.
 */
@RunWith(AppTestRunner.class)
public class AccountsToolbarTest {

    @Test
    public void toolbarMenuOpensTheInjectedAccountsList() {
        // try-with-resources closes the controller, which tears down the activity even when an
        // assertion fails.
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            NavHostFragment host = (NavHostFragment)
                    activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            NavController navController = host.getNavController();

            // A true return means MainActivity handled the item itself.
            assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.main_menu_accounts)));
            assertEquals(R.id.accounts, navController.getCurrentDestination().getId());
            // The new screen's fragment is committed later; running the pending transactions first
            // makes it the primary navigation fragment before it is read.
            host.getChildFragmentManager().executePendingTransactions();
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(shown instanceof AccountsFragment);
            assertNotNull(((AccountsFragment) shown).currentUserManager);
            android.widget.Button add = shown.requireView().findViewById(R.id.empty_state_cta);
            assertEquals(activity.getString(R.string.login_add_account), add.getText().toString());
        }
    }
}
