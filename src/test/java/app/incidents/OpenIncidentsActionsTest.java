/*
 * Drives the open-incidents screen of a set-up MainActivity from outside, mostly through
 * reflection on private fields, and checks each action by the snackbar it leaves. A user is set on
 * the app's auth repository before the activity starts. The helper mineList then finds the list
 * whose userIds is set. Two incidents are pushed in as live updates: one without an
 * acknowledgement, and one acknowledged by that user. After each action, assertShown idles the
 * looper, looks for the expected text, and removes the snackbars it found so the next check sees
 * only new ones. The second test swaps the tabs' feature flags for a proxy and rebuilds the view
 * to check the sort bar.
 */
package app.incidents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.core.models.ConnectionEvent;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.confirmation.ConfirmationDialogFragment;
import com.evmelin.android.ui.incidents.OpenIncidentsFragment;
import com.evmelin.android.ui.incidents.TabbedOpenIncidentsFragment;
import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.resources.Resource;
import com.evmelin.api.v2.resources.User;
import com.evmelin.api.v2.resources.incidents.Acknowledgement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.actionsheet.ActionSheet;
import app.links.EventRelay;
import app.links.SessionProvider;
import app.remoteconfig.FeatureFlags;
import app.strings.TextDecoder;
import kotlin.jvm.functions.Function1;

/**
 * The open incidents list's actions, from the start with a user in the account store and two
 * incidents come in live: swipe acknowledge / resolve / snooze (one hour), acknowledge all, bulk
 * acknowledge and merge each go down to their request; with nobody signed in to the server the
 * request fails and the list shows its own failure message instead of crashing. With the sort menu
 * on, the tabs' sort bar hides while the lists are offline.
 */
@RunWith(AppTestRunner.class)
public class OpenIncidentsActionsTest {

    /**
     * The user set on the auth repository, who is also the acknowledger of the second incident.
     */
    private static final User ME = new User.Builder().setId("PME").setName("Ann").build();

    @Test
    public void eachActionFailsThroughItsRequestWithTheListsMessage() throws Exception {
        ((SessionProvider) field(RuntimeEnvironment.getApplication(), "authRepository")).setUser(ME);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            idle();
            OpenIncidentsFragment list = mineList(activity);
            // The two incidents differ in status and in whether ME has acknowledged them.
            IncidentLegacy triggered = incident("P1", TextDecoder.decode("jQZjY"), null);
            IncidentLegacy acknowledged = incident("P2", TextDecoder.decode("jQZjF"), ME);
            // Feeds both incidents in as live updates, so the list holds them before any action.
            list.onLivenessIncidentReceived(triggered);
            list.onLivenessIncidentReceived(acknowledged);

            // Each swipe fails and shows the failure plural for a count of 1.
            list.onSwipeAcknowledge(triggered);
            assertShown(activity, plural(activity, R.plurals.incident_acknowledged_failure_snackbar_text, 1));
            list.onSwipeResolve(triggered);
            assertShown(activity, plural(activity, R.plurals.incident_resolved_failure_snackbar_text, 1));
            list.onSwipeSnooze(acknowledged);
            // Snooze first shows a dialog of durations. Clicking its first item with the one-hour
            // id sends the request.
            AdapterView<?> durations = findAdapterView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            durations.performItemClick(null, 0, R.id.snooze_one_hour);
            assertShown(activity, plural(activity, R.plurals.incident_snoozed_failure_snackbar_text, 1));

            // Acknowledge all asks for confirmation, and its positive button sends the request.
            // Its failure uses the plural for 2 incidents, the same text the bulk acknowledge
            // below expects.
            list.onOptionsItemSelected((android.view.MenuItem) field(list, "acknowledgeAllItem"));
            idle();
            ((AlertDialog) field(list, "bulkActionDialog")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            String bulkAckFailed = activity.getResources()
                    .getQuantityText(R.plurals.incident_acknowledged_failure_snackbar_text, 2).toString();
            assertShown(activity, bulkAckFailed);

            // Selects both incidents and acknowledges them from the bulk-action bar.
            selectAll(list);
            pick(R.id.select_multiple_acknowledge_item);
            assertShown(activity, bulkAckFailed);
            // Merge asks for confirmation. Invoking its merge callback with 0 sends the request,
            // whose failure has its own message.
            selectAll(list);
            pick(R.id.select_multiple_merge_item);
            ConfirmationDialogFragment merge = (ConfirmationDialogFragment) field(list, "confirmActionDialog");
            ((Function1<Integer, ?>) field(merge, "onMergeConfirmed")).invoke(0);
            assertShown(activity, activity.getString(R.string.merge_incidents_failure));
        }
    }

    @Test
    public void theSortBarHidesWhileTheListsAreOffline() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            idle();
            Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            TabbedOpenIncidentsFragment tabs = (TabbedOpenIncidentsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
            // Keeps the injected flags so the proxy can delegate to them.
            FeatureFlags flags = (FeatureFlags) field(tabs, "featureFlags");
            Field flagsField = TabbedOpenIncidentsFragment.class.getDeclaredField("featureFlags");
            flagsField.setAccessible(true);
            // Only isSortMenuEnabled is overridden, to true; every other flag call goes to the
            // original flags.
            flagsField.set(tabs, Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {FeatureFlags.class}, (proxy, method, args) ->
                            method.getName().equals("isSortMenuEnabled") ? Boolean.TRUE : method.invoke(flags, args)));
            // The view is rebuilt with the sort menu on.
            host.getChildFragmentManager().beginTransaction().detach(tabs).commitNow();
            idle();
            host.getChildFragmentManager().beginTransaction().attach(tabs).commitNow();
            idle();
            // With the sort menu on, the rebuilt view shows the sort bar.
            View sortBar = tabs.requireView().findViewById(R.id.sort_bar);
            assertEquals(View.VISIBLE, sortBar.getVisibility());

            ((EventRelay) field(tabs, "rxBus")).accept(new ConnectionEvent(false));
            // After an offline connection event on the bus and a looper run, the bar is hidden.
            idle();

            assertEquals(View.GONE, sortBar.getVisibility());
        }
    }

    /**
     * Searches the tabs' child fragments for the open list whose userIds is set, and fails if
     * there is none.
     */
    private static OpenIncidentsFragment mineList(Activity activity) {
        Fragment host = ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Fragment tabs = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(tabs instanceof TabbedOpenIncidentsFragment);
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page instanceof OpenIncidentsFragment && field(page, "userIds") != null) {
                return (OpenIncidentsFragment) page;
            }
        }
        throw new AssertionError("no list of the user's incidents");
    }

    /**
     * Starts selection mode on the list's adapter and puts every incident into its selection map
     * by id. Then it idles so the screen catches up.
     */
    private static void selectAll(OpenIncidentsFragment list) {
        com.evmelin.android.ui.incidents.SwipeableIncidentCollectionAdapter adapter =
                (com.evmelin.android.ui.incidents.SwipeableIncidentCollectionAdapter) field(list, "incidentAdapter");
        adapter.startSelection();
        @SuppressWarnings("unchecked")
        java.util.Map<String, IncidentLegacy> selected = (java.util.Map<String, IncidentLegacy>) field(adapter, "selectedIncidents");
        for (IncidentLegacy incident : adapter.getIncidents()) {
            selected.put(incident.getId(), incident);
        }
        idle();
    }

    /** A tap on an item of the bulk-action bar. */
    @SuppressWarnings("unchecked")
    private static void pick(int itemId) {
        ((Function1<android.view.MenuItem, Boolean>) field(ActionSheet.Companion.getSheet(), "onMenuItemClickListener"))
                .invoke(new RoboMenuItem(itemId));
        // Idles after the tap so the resulting work and its snackbar are processed.
        idle();
    }

    private static void assertShown(Activity activity, String message) {
        idle();
        List<String> shown = new ArrayList<>();
        collectSnackbars(activity.getWindow().getDecorView(), shown);
        assertTrue(message + " not in " + shown, shown.contains(message));
        // Found snackbars are taken off their parents, so a repeated message, as with the bulk
        // acknowledge, must come from a new snackbar.
        for (View bar : snackbars) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
        snackbars.clear();
    }

    /**
     * Snackbar views found by the last scan. collectSnackbars fills it and assertShown empties it.
     */
    private static final List<View> snackbars = new ArrayList<>();

    private static void collectSnackbars(View view, List<String> texts) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
            View bar = view;
            // Climbs from the text view to the enclosing SnackbarLayout that has a ViewGroup
            // parent, so the whole bar can be removed later.
            while (!(bar.getParent() instanceof ViewGroup) || !(bar instanceof com.google.android.material.snackbar.Snackbar.SnackbarLayout)) {
                bar = (View) bar.getParent();
            }
            snackbars.add(bar);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnackbars(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Depth-first search that returns the first AdapterView under the view, or null when there is
     * none.
     */
    private static AdapterView<?> findAdapterView(View view) {
        if (view instanceof AdapterView) return (AdapterView<?>) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = findAdapterView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String plural(Activity activity, int id, int count) {
        return activity.getResources().getQuantityString(id, count);
    }

    /**
     * Builds a mergeable, high-urgency incident on one service, with empty assignments and pending
     * actions. An acknowledgement is added only when an acknowledger is given.
     */
    private static IncidentLegacy incident(String id, String status, User acknowledger) {
        IncidentLegacy.Builder builder = new IncidentLegacy.Builder()
                .setId(id).setSummary("Incident " + id).setTitle("Incident " + id).setStatus(status)
                .setAssignments(Collections.emptyList()).setPendingActions(Collections.emptyList()).setMergeable(true)
                .setCreatedAt(org.joda.time.DateTime.now()).setUrgency("high")
                .setService(new com.evmelin.api.v2.resources.Service.Builder().setId("PSVC").setSummary("Checkout").build());
        if (acknowledger != null) {
            Resource who = acknowledger;
            builder.setAcknowledgements(Collections.singletonList(new Acknowledgement.Builder().setAcknowledger(who).build()));
        }
        return builder.build();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a field by name from the class or a superclass. Unlike the helper in the note test, it
     * throws AssertionError, so callers handle no checked exceptions.
     */
    private static Object field(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
