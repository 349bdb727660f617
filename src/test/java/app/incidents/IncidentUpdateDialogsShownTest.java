/*
 * Shows each dialog that IncidentDialogFactory returns over a fully set-up MainActivity. It checks
 * the dialog's type and that injection filled its viewModelFactory. The show helper must commit
 * pending fragment transactions and then idle the main looper before the dialog is showing, and
 * only then is injection checked.
 */
package app.incidents;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import alert.edit.ActionDialogView;
import alert.edit.AlertEditFragment;
import alert.edit.IncidentActionDialog;
import alert.edit.IncidentDialogFactory;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.resources.incidents.Alert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * IncidentDialogFactory picks the update dialog by what is updated: an alert gets the resolve
 * confirmation (IncidentActionDialog), an incident the title editor (AlertEditFragment); each shows
 * over MainActivity injected by the app's component.
 */
@RunWith(AppTestRunner.class)
public class IncidentUpdateDialogsShownTest {

    /**
     * Shows the dialog fragment, runs its transaction at once and drains queued main-thread work.
     * It asserts the dialog is showing before returning.
     */
    private static void show(ActionDialogView view, FragmentManager manager) {
        view.getLifecycleOwner().show(manager, null);
        manager.executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.getLifecycleOwner().getDialog().isShowing());
    }

    @Test
    public void anAlertGetsTheResolveDialogAndAnIncidentTheTitleEditor() {
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            FragmentManager manager = controller.get().getSupportFragmentManager();
            IncidentLegacy incident = new IncidentLegacy.Builder().setTitle("Disk full").setId("P1").build();

            // Given an incident and false, the factory returns the title editor.
            ActionDialogView forIncident = new IncidentDialogFactory(incident, false).createFragment();
            assertTrue(forIncident instanceof AlertEditFragment);
            show(forIncident, manager);
            assertNotNull(((AlertEditFragment) forIncident).viewModelFactory);

            Alert.Builder alert = new Alert.Builder();
            alert.setIncident(incident);
            alert.setId("A1");
            // Given an alert built on the same incident and true, the factory returns the resolve
            // confirmation.
            ActionDialogView forAlert = new IncidentDialogFactory(alert.build(), true).createFragment();
            assertTrue(forAlert instanceof IncidentActionDialog);
            show(forAlert, manager);
            assertNotNull(((IncidentActionDialog) forAlert).viewModelFactory);
        }
    }
}
