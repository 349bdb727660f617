/*
 * Robolectric tests that build MainActivity through setup(), reach one incident form through a
 * menu item or the navigation controller, act on it, then drain the main looper and read the
 * outcome. Snackbar texts are read from the view tree, and the editor's outcome is read from its
 * actions stream. The shown and snackbars helpers both idle the main looper first, so each read
 * sees the work posted by the click or navigation before it. The last test puts a search service
 * built on proxies into the resolved list. That service answers with a subject that never emits,
 * which lets the test check that destroying the activity drops the pending request.
 */
package app.incidents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.createincident.CreateNewIncidentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import alert.edit.ActionDialogView;
import alert.edit.AlertEditFragment;
import alert.edit.IncidentDialogFactory;
import app.flags.Options;
import api.ApiProvider;
import app.incidents3.ResolvedIncidentsFragment;
import app.main.di.DataLoader;
import app.util.IncidentSources;
import com.evmelin.api.v2.api.PagerDutyApi;
import com.evmelin.api.v2.wrappers.IncidentWrapper;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import app.ui.binding.LinearFormBinding;
import com.evmelin.api.v2.resources.IncidentLegacy;

/**
 * Incident forms, from the start with nobody signed in to the server: the resolved incidents' "Find
 * incident", the new-incident form (whose services load shows the load failure text) and the title
 * editor's Save each ask the API and end in their own failure (a message, or the editor's failed
 * result) instead of crashing.
 */
@RunWith(AppTestRunner.class)
public class IncidentFormsFailureTest {

    @Test
    public void findIncidentOnTheResolvedListShowsTheLoadFailure() {
        // Try-with-resources closes the controller when the block exits, including after a failed
        // assertion.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            // The resolved list is opened through the activity's own menu handler, and shown()
            // then idles so the navigation completes before the fragment is read.
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.main_menu_resolved_incidents));
            Fragment resolved = shown(activity);
            assertTrue(resolved instanceof ResolvedIncidentsFragment);

            resolved.onOptionsItemSelected(new RoboMenuItem(R.id.action_search_incidents));
            // The shadow tracks the most recently shown dialog, so this must run right after the
            // menu item opens the search dialog.
            AlertDialog search = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) search.findViewById(R.id.widget_et_incident_search)).setText("P1");
            search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the work the positive button queued on the main looper; snackbars() idles once
            // more before reading the view tree.
            idle();

            // The test uses contains rather than equality because other snackbars may be on screen
            // at the same time.
            assertTrue(snackbars(activity).contains(activity.getString(R.string.incident_details_error_message)));
        }
    }

    @Test
    public void theNewIncidentFormOpensAndShowsItsFailure() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // This form is reached through the nav host's controller, not through a menu item.
            androidx.navigation.fragment.NavHostFragment.findNavController(host).navigate(R.id.create_incident);
            Fragment form = shown(activity);
            assertTrue(form instanceof CreateNewIncidentFragment);

            // The list is read once and checked both ways: the services-load failure text must
            // appear, and the create-failed text must not, since nothing was submitted.
            List<String> shown = snackbars(activity);
            assertTrue(shown.contains(activity.getString(R.string.generic_on_callback_error_snackbar_text)));
            assertFalse(shown.contains(activity.getString(R.string.create_incident_failed)));
        }
    }

    @Test
    public void theTitleEditorsSaveFailsThroughItsRequest() throws InterruptedException {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            androidx.fragment.app.FragmentManager manager = controller.get().getSupportFragmentManager();
            IncidentLegacy incident = new IncidentLegacy.Builder().setTitle("Disk full").setId("P1").build();
            ActionDialogView editor = new IncidentDialogFactory(incident, false).createFragment();
            List<Options> results = new ArrayList<>();
            // The subscription is made before the dialog is shown, so results emitted from then on
            // land in the list.
            editor.actions().subscribe(results::add);
            editor.getLifecycleOwner().show(manager, null);
            // Forces the show transaction to run now, so the binding exists before the button is
            // clicked.
            manager.executePendingTransactions();
            idle();

            ((LinearFormBinding) ((AlertEditFragment) editor).getBinding()).firstButton.performClick();
            // Polls at most 50 rounds of idle plus a 20 ms sleep, about one second in all, and
            // stops as soon as any result arrives. The save's result may come from off the main
            // thread.
            for (int i = 0; i < 50 && results.isEmpty(); i++) {
                idle();
                Thread.sleep(20);
            }
            // Exactly one result is expected, and it is compared by equals with failed, the
            // update-fail plural and true.
            assertEquals(Collections.singletonList(new Options(false, R.plurals.incident_update_fail, true)), results);
        }
    }

    @Test
    public void aFindStillLoadingEndsWhenTheActivityIsDestroyed() {
        // A PublishSubject emits nothing unless told to, so the find stays loading, and
        // hasObservers() shows whether the request is still subscribed.
        PublishSubject<IncidentWrapper> response = PublishSubject.create();
        // Every API method, whatever its arguments, returns the same subject.
        PagerDutyApi api = (PagerDutyApi) Proxy.newProxyInstance(PagerDutyApi.class.getClassLoader(),
                new Class<?>[] {PagerDutyApi.class}, (proxy, method, args) -> response);
        // Every provider method returns the API proxy above.
        ApiProvider provider = (ApiProvider) Proxy.newProxyInstance(ApiProvider.class.getClassLoader(),
                new Class<?>[] {ApiProvider.class}, (proxy, method, args) -> api);
        // Trampoline schedulers run work on the calling thread, so the request is subscribed
        // within the click itself.
        IncidentSources sources = new IncidentSources() {
            public Scheduler getPrimarySource() { return Schedulers.trampoline(); }
            public Scheduler getSecondarySource() { return Schedulers.trampoline(); }
            public Scheduler getTertiarySource() { return Schedulers.trampoline(); }
        };
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.main_menu_resolved_incidents));
            ResolvedIncidentsFragment resolved = (ResolvedIncidentsFragment) shown(activity);
            // The field is replaced after the fragment is shown but before the search runs, so the
            // find goes through these proxies.
            resolved.searchService = new DataLoader(provider, activity, sources);

            resolved.onOptionsItemSelected(new RoboMenuItem(R.id.action_search_incidents));
            AlertDialog search = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) search.findViewById(R.id.widget_et_incident_search)).setText("P1");
            search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertTrue(response.hasObservers());

            // Runs the full teardown; no observer may remain on the subject afterwards.
            controller.pause().stop().destroy();
            assertFalse(response.hasObservers());
        }
    }

    /**
     * Idles, then returns the primary navigation fragment of the container host's child manager,
     * or null if none is set.
     */
    private static Fragment shown(MainActivity activity) {
        idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Texts come back in depth-first order from the decor view.
     */
    private static List<String> snackbars(MainActivity activity) {
        idle();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * A view with the snackbar text id is read as a TextView and is not descended into; any other
     * ViewGroup is walked child by child.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Runs every task that is due on Robolectric's paused main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
