/*
 * Runs the real OpenIncidentsFragment inside MainActivity but, as the fragment attaches, swaps its
 * API provider for reflective proxies. These proxies return a scripted Observable for the
 * open-incidents request and record each call. showList does this wiring for every test, and the
 * tests then read the RecyclerView, the refresh layout or the action sheet. Only getOpenIncidents,
 * getUser and getApi are answered, and any other proxied call throws, so an unexpected API request
 * fails loudly. The reflection helpers read and write private fields anywhere in the fragment's
 * class hierarchy.
 */
package app.incopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.incidents.OpenIncidentsFragment;
import com.evmelin.android.ui.incidents.SwipeableIncidentCollectionAdapter;
import app.actionsheet.ActionSheet;
import com.evmelin.api.v2.api.PagerDutyApi;
import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.resources.Service;
import com.evmelin.api.v2.resources.User;
import com.evmelin.api.v2.wrappers.IncidentsWrapper;
import com.evmelin.api.v2.wrappers.UserWrapper;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import api.ApiProvider;
import app.links.SessionProvider;
import io.reactivex.Observable;

/**
 * An open-incidents list (the "all" tab's page) in MainActivity, injected by the app's component:
 * it asks the API for the account's open incidents (first page, offset 0) and shows one card per
 * incident with its summary; starting a selection opens the bulk-action bar over the toolbar; a failed
 * load stops the spinner and lists nothing.
 */
@RunWith(AppTestRunner.class)
public class OpenIncidentsListTest {

    /**
     * Each getOpenIncidents call appends its raw argument array, so tests can count requests and
     * check an argument by position; JUnit makes a new instance per test, so the list starts empty
     * each time.
     */
    private final List<Object[]> openIncidentCalls = new ArrayList<>();

    @Test
    public void theListShowsTheOpenIncidentsTheApiReturns() throws Exception {
        IncidentsWrapper page = new IncidentsWrapper.Builder()
                .setIncidents(Arrays.asList(incident("P1", "Database down"), incident("P2", "Checkout slow")))
                .setMore(false)
                .setOffset(0)
                .build();
        OpenIncidentsFragment list = showList(Observable.just(page));

        assertEquals(1, openIncidentCalls.size());
        // The sixth argument of the first request must equal the Integer 0, which is the first
        // page's offset.
        assertEquals(0, openIncidentCalls.get(0)[5]);
        RecyclerView recyclerView = list.requireView().findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, recyclerView.getVisibility());
        assertEquals(2, recyclerView.getAdapter().getItemCount());
        // A RecyclerView creates and binds child views only during layout, so forcing an exact
        // 1080 by 1920 measure and layout makes child 0 exist for the lookup below.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        TextView first = recyclerView.getChildAt(0).findViewById(R.id.incident_description);
        assertEquals("Database down", first.getText().toString());
        // Also checks through the fragment itself that the second incident, P2, is held.
        assertTrue(list.hasIncident("P2"));
    }

    @Test
    public void selectingIncidentsOpensTheBulkActionBar() throws Exception {
        IncidentsWrapper page = new IncidentsWrapper.Builder()
                .setIncidents(Arrays.asList(incident("P1", "Database down")))
                .setMore(false)
                .setOffset(0)
                .build();
        OpenIncidentsFragment list = showList(Observable.just(page));

        ((SwipeableIncidentCollectionAdapter) field(list, "incidentAdapter")).startSelection();
        // Runs the posted main-thread work that shows the bulk-action sheet after selection
        // starts.
        shadowOf(Looper.getMainLooper()).idle();

        // The sheet is reached through ActionSheet's companion, not through the fragment's views.
        ActionSheet sheet = ActionSheet.Companion.getSheet();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        // Starting a selection selects nothing by itself, so the expected title is the plural
        // string for a count of 0, formatted with 0.
        assertEquals(list.getResources().getQuantityString(R.plurals.bulk_action_sheet_title, 0, 0),
                String.valueOf(sheet.getTitle()));
    }

    @Test
    public void aFailedLoadStopsTheSpinnerAndListsNothing() throws Exception {
        // Observable.error fails at subscription, so the first load fails without emitting a page.
        OpenIncidentsFragment list = showList(Observable.error(new IllegalStateException("offline")));

        SwipeRefreshLayout refresh = list.requireView().findViewById(R.id.swipe_refresh_layout);
        assertFalse(refresh.isRefreshing());
        RecyclerView recyclerView = list.requireView().findViewById(R.id.recycler_view);
        assertEquals(0, recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theListLoadsAgainAfterAFailedLoad() throws Exception {
        IncidentsWrapper page = new IncidentsWrapper.Builder()
                .setIncidents(Arrays.asList(incident("P1", "Database down")))
                .setMore(false)
                .setOffset(0)
                .build();
        // A one-element array serves as a counter the lambda can change, because lambdas capture
        // only effectively final locals.
        int[] loads = {0};
        // defer builds a fresh Observable at each subscription: the first one (counter 0, then 1)
        // errors, and every later one emits the page, so the initial load fails and the retry
        // succeeds.
        OpenIncidentsFragment list = showList(Observable.defer(() -> loads[0]++ == 0
                ? Observable.<IncidentsWrapper>error(new IllegalStateException("offline"))
                : Observable.just(page)));

        list.resetAndRefresh();
        shadowOf(Looper.getMainLooper()).idle();

        // Two recorded requests: the failed initial load and the one made by resetAndRefresh.
        assertEquals(2, openIncidentCalls.size());
        RecyclerView recyclerView = list.requireView().findViewById(R.id.recycler_view);
        assertEquals(1, recyclerView.getAdapter().getItemCount());
    }

    /** Adds the "all incidents" list to MainActivity with an API that answers the open-incidents call. */
    private OpenIncidentsFragment showList(Observable<IncidentsWrapper> openIncidents) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Registered before the fragment is added so that its attach is seen; false limits the
        // callback to fragments directly in this manager, not nested ones.
        fragments.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                if (f instanceof OpenIncidentsFragment) {
                    // Injected by the app's component; the API is replaced and a user signed in.
                    assertNotNull(field(f, "sessionManager"));
                    ((SessionProvider) field(f, "sessionManager")).setUser(
                            new User.Builder().setName("Ann").setId("PUSER").build());
                    // onFragmentAttached runs after the fragment's own onAttach, where the
                    // component has already injected it, so this replacement provider is not
                    // overwritten and is in place before the view is created.
                    setField(f, "apiProvider", fakeApiProvider(openIncidents));
                }
            }
        }, false);
        OpenIncidentsFragment list = OpenIncidentsFragment.newInstance(2);
        // commitNow attaches the fragment and creates its view synchronously; the idle that
        // follows runs results posted to the main looper.
        fragments.beginTransaction().add(R.id.fragment_container, list).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * A JDK dynamic proxy implements the API interface; the handler dispatches on the method name
     * alone, so overloads with the same name are treated alike.
     */
    private ApiProvider fakeApiProvider(Observable<IncidentsWrapper> openIncidents) {
        PagerDutyApi api = (PagerDutyApi) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PagerDutyApi.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getOpenIncidents":
                            openIncidentCalls.add(args);
                            return openIncidents;
                        case "getUser":
                            // The user request gets an empty wrapper built with no fields set.
                            return Observable.just(new UserWrapper.Builder().build());
                        default:
                            // Throwing on every other method makes any unscripted API call fail
                            // the test.
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
        // This proxy answers only getApi, the getter for the provider's api property; equals,
        // hashCode and toString also reach this handler and throw.
        return (ApiProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ApiProvider.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getApi")) {
                        return api;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    /**
     * Builds a triggered, high-urgency incident whose summary also serves as its title, created
     * now, on one fixed service, with empty pending-action and assignment lists.
     */
    private static IncidentLegacy incident(String id, String summary) {
        return new IncidentLegacy.Builder()
                .setId(id)
                .setSummary(summary)
                .setTitle(summary)
                .setStatus("triggered")
                .setUrgency("high")
                .setCreatedAt(DateTime.now())
                .setService(new Service.Builder().setId("PSVC").setSummary("Checkout").build())
                .setPendingActions(Collections.emptyList())
                .setAssignments(Collections.emptyList())
                .build();
    }

    /**
     * Reads a possibly private field by name; any reflective failure becomes an AssertionError so
     * the test fails with the cause attached.
     */
    private static Object field(Object target, String name) {
        try {
            Field field = findField(target.getClass(), name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The write counterpart of field, with the same lookup and the same failure handling.
     */
    private static void setField(Object target, String name, Object value) {
        try {
            Field field = findField(target.getClass(), name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Walks from the runtime class up through its superclasses and returns the first declaration,
     * so fields declared in a base class are found; throws only after Object has been checked.
     */
    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
