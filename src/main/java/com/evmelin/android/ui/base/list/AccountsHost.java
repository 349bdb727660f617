package com.evmelin.android.ui.base.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.browser.BrowserResolver;

import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.common.models.UserAccount;

/**
 * What the accounts list asks of the screen it is shown in: the browser a login opens in, the
 * action bar, leaving the list (its navigation panel), switching the app to another account, and
 * starting the login, whose result comes back to the list ({@link BaseListFragment#onActivityResult}).
 */
public final class AccountsHost {

    private final BaseListFragment<?, ?, ?> fragment;
    /** The device's custom-tab browser, which a login opens in. */
    public final BrowserResolver browserSettings;

    AccountsHost(BaseListFragment<?, ?, ?> fragment) {
        this.fragment = fragment;
        this.browserSettings = new BrowserResolver(fragment.requireContext());
    }

    public Activity getActivity() {
        return fragment.requireActivity();
    }

    public Context getLoginContext() {
        return fragment.requireContext();
    }

    /** The label of the device's custom-tab browser; null when it has none. */
    public String getCustomBrowserName() {
        ActivityInfo browser = browserSettings.getActivityInfo();
        return browser == null ? null
                : browser.loadLabel(fragment.requireContext().getPackageManager()).toString();
    }

    public ActionBar getSupportActionBar() {
        Activity activity = fragment.requireActivity();
        return activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }

    /** Starts [intent]; its result comes back to the list with [requestCode]. */
    public void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Makes [account] the app's current account; with [restart] the app's screens start again as
     * that account's (the main screen, on a new task).
     */
    public void switchToAccount(UserAccount account, boolean restart) {
        fragment.currentUserManager.setCurrentAccount(account);
        if (restart) {
            Activity activity = fragment.requireActivity();
            activity.startActivity(new Intent(activity, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    public NavigationPanel getNavigationPanel() {
        return new NavigationPanel(fragment);
    }

    /** The panel the list is shown in: the list's screen, which hide and close leave. */
    public static final class NavigationPanel {
        private final Fragment fragment;

        NavigationPanel(Fragment fragment) {
            this.fragment = fragment;
        }

        public void hide() {
            close();
        }

        /** Goes back from the list: up in the navigation graph, else off the fragment back stack. */
        public void close() {
            if (!fragment.isAdded()) return;
            NavController controller = null;
            try {
                controller = NavHostFragment.findNavController(fragment);
            } catch (IllegalStateException notInAGraph) {
                // Shown outside a navigation graph: the fragment back stack.
            }
            if (controller == null || !controller.navigateUp()) {
                fragment.getParentFragmentManager().popBackStack();
            }
        }
    }
}
