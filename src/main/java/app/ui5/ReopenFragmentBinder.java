/*
 * Dagger-style member injection helpers that assign a presenter factory and a view model factory
 * to public fields of a ReopenIncidentFragment.
 */
package app.ui5;

import com.evmelin.android.feature.incidents.view.reopen.ui.ReopenIncidentFragment;

import app.screen.EscalationPolicyViewModel;
import app.settings4.SettingsPresenterFactory;

public abstract class ReopenFragmentBinder {

    /**
     * Despite the method name, the factory is stored in the fragment's presenterFactory field.
     */
    public static void setCallback(ReopenIncidentFragment fragment, SettingsPresenterFactory presenterFactory) {
        fragment.presenterFactory = presenterFactory;
    }

    public static void setStateListener(ReopenIncidentFragment fragment, EscalationPolicyViewModel.ViewModelFactory factory) {
        fragment.viewModelFactory = factory;
    }
}
