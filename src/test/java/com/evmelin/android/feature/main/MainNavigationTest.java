/*
 * Builds MainActivity under the app's runner and drives its navigation through the NavHostFragment
 * in the fragment container. The first test covers the start destination and its pager pages, the
 * toolbar's resolved incidents, each bottom navigation item, and a return to incidents that leaves
 * a two-entry back stack. Other tests recreate the activity and expect the incidents tabs back.
 * One binds a faked custom tabs service and counts connections as the services tabs come and go.
 * The last types a query into the services tabs' SearchView and records which thread the bus
 * delivers it on. Injection is checked through non-null injected fields, and bus sharing through
 * instance identity.
 */
package com.evmelin.android.feature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.browser.customtabs.CustomTabsService;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.incidents3.ResolvedIncidentsFragment;
import app.service.ServiceListFragment;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.incidents.OpenIncidentsFragment;
import com.evmelin.android.ui.incidents.TabbedOpenIncidentsFragment;
import com.evmelin.android.ui.myoncallshifts.MyOnCallShiftsFragment;
import com.evmelin.android.ui.zenlerel.ServicesListSummaryTabbedFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.flags.Ticket;

/**
 * MainActivity's navigation: the incidents home (the open-incidents tabs, whose pages are open
 * incidents lists) is the start destination, injected by the app's component, and the resolved
 * incidents open from the toolbar menu; the On-Call and Services items show the user's shifts and the services tabs (whose
 * pages are services lists) over it (each injected), and choosing Incidents again goes back to the
 * one incidents entry instead of stacking another. The services tabs hold the custom tabs service
 * only while their view exists, and their search reaches the lists on the main thread.
 */
@RunWith(AppTestRunner.class)
public class MainNavigationTest {

    @Test
    public void bottomNavigationSwitchesInjectedTopLevelScreensWithoutStacking() {
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            // The host is found by its container id. Its NavController gives the current
            // destination, and its child fragment manager gives the fragment shown for it.
            NavHostFragment host = (NavHostFragment)
                    activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            NavController navController = host.getNavController();
            assertEquals(R.id.main_nav_incidents, navController.getCurrentDestination().getId());

            // The primary navigation fragment is the one the host made current for the
            // destination.
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(shown instanceof TabbedOpenIncidentsFragment);
            // Its pages are open-incidents lists, injected too (the pager adds them on its first layout).
            shadowOf(Looper.getMainLooper()).idle();
            shown.getChildFragmentManager().executePendingTransactions();
            boolean openListShown = false;
            for (Fragment page : shown.getChildFragmentManager().getFragments()) {
                if (page instanceof OpenIncidentsFragment) {
                    openListShown = true;
                    assertNotNull(((OpenIncidentsFragment) page).getLayoutManager());
                }
            }
            assertTrue(openListShown);

            // The resolved incidents come from the toolbar menu.
            assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.main_menu_resolved_incidents)));
            assertEquals(R.id.resolved_incidents, navController.getCurrentDestination().getId());
            // The destination changes at once, but its fragment transaction is still pending until
            // it is executed here. Only then is the new fragment primary.
            host.getChildFragmentManager().executePendingTransactions();
            Fragment resolved = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(resolved instanceof ResolvedIncidentsFragment);
            // Set only by the app's injector (the fragment's binding in DaggerAppComponent).
            assertNotNull(((ResolvedIncidentsFragment) resolved).searchService);

            BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
            // Selecting the item that is already current comes just before the switch, and the
            // back stack at the end of the test is still expected to hold a single incidents
            // entry.
            navigation.setSelectedItemId(R.id.main_nav_incidents);
            navigation.setSelectedItemId(R.id.main_nav_on_call);
            assertEquals(R.id.main_nav_on_call, navController.getCurrentDestination().getId());
            host.getChildFragmentManager().executePendingTransactions();
            Fragment onCall = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(onCall instanceof MyOnCallShiftsFragment);
            // factory is non-null only once the fragment has been injected.
            assertNotNull(((MyOnCallShiftsFragment) onCall).factory);

            navigation.setSelectedItemId(R.id.main_nav_services);
            assertEquals(R.id.main_nav_services, navController.getCurrentDestination().getId());
            host.getChildFragmentManager().executePendingTransactions();
            Fragment services = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(services instanceof ServicesListSummaryTabbedFragment);
            // The tabs fragment is kept so its bus can be compared with the pages' bus below.
            ServicesListSummaryTabbedFragment tabs = (ServicesListSummaryTabbedFragment) services;
            assertNotNull(tabs.customTabsManager);
            // Its pages are services lists, injected with the same event bus as the tabs.
            // The pager adds its pages on its first layout.
            shadowOf(Looper.getMainLooper()).idle();
            services.getChildFragmentManager().executePendingTransactions();
            boolean pageShown = false;
            for (Fragment page : services.getChildFragmentManager().getFragments()) {
                if (page instanceof ServiceListFragment) {
                    pageShown = true;
                    assertNotNull(((ServiceListFragment) page).viewModelFactory);
                    // assertSame requires the very same bus instance, not an equal one, so events
                    // posted by the tabs reach these lists.
                    assertSame(tabs.rxBus, ((ServiceListFragment) page).eventBus);
                }
            }
            assertTrue(pageShown);

            // Choosing incidents again must return to the existing entry rather than push a new
            // one.
            navigation.setSelectedItemId(R.id.main_nav_incidents);
            assertEquals(R.id.main_nav_incidents, navController.getCurrentDestination().getId());
            // The graph and its one incidents entry.
            assertEquals(2, navController.getCurrentBackStack().getValue().size());
        }
    }

    @Test
    public void theIncidentsTabsSurviveARecreate() {
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            // Idling first lets the main-looper work of the initial setup finish, so the recreate
            // saves a fully built screen.
            shadowOf(Looper.getMainLooper()).idle();
            controller.recreate();
            NavHostFragment host = (NavHostFragment)
                    controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // Restored fragments come back through transactions. Executing them makes the primary
            // fragment readable.
            host.getChildFragmentManager().executePendingTransactions();
            assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof TabbedOpenIncidentsFragment);
        }
    }

    @Test
    public void theServicesTabsUnbindTheCustomTabsServiceWithTheirView() {
        // A browser that offers custom tabs (BrowserResolver's intent and filter), whose service answers.
        ResolveInfo browser = new ResolveInfo();
        // The fake browser's package is "browser". Its filter and the registered intent are used
        // exactly as given, so the package manager returns this entry for that intent.
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        browser.filter = new IntentFilter("jJ2j");
        browser.filter.addCategory("jJ2c");
        browser.filter.addDataScheme("jJ2q");
        browser.filter.addDataScheme("jJ2Z");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("jJ2L", Uri.parse("jJ2R")), browser);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Binding to the custom tabs connection action in package "browser" resolves to this
        // component and a fresh Binder. The bind then succeeds and appears in
        // getBoundServiceConnections.
        app.setComponentNameAndServiceForBindServiceForIntent(
                new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("browser"),
                new ComponentName("browser", "browser.Tabs"), new Binder());
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            BottomNavigationView navigation = controller.get().findViewById(R.id.bottom_navigation);
            navigation.setSelectedItemId(R.id.main_nav_services);
            // Idling runs the main-looper work of the navigation before the connections are
            // counted.
            shadowOf(Looper.getMainLooper()).idle();
            // One connection while the services tabs are shown.
            assertEquals(1, app.getBoundServiceConnections().size());

            navigation.setSelectedItemId(R.id.main_nav_incidents);
            shadowOf(Looper.getMainLooper()).idle();
            // Leaving the services tabs must drop the connection to zero.
            assertEquals(0, app.getBoundServiceConnections().size());

            navigation.setSelectedItemId(R.id.main_nav_services);
            shadowOf(Looper.getMainLooper()).idle();
            // Coming back binds again and gives exactly one connection, not two, so each view
            // binds once and unbinds with itself.
            assertEquals(1, app.getBoundServiceConnections().size());
        }
    }

    @Test
    public void theServicesSearchReachesTheListsOnTheMainThread() throws InterruptedException {
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.main_nav_services);
            NavHostFragment host = (NavHostFragment)
                    activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            host.getChildFragmentManager().executePendingTransactions();
            ServicesListSummaryTabbedFragment tabs = (ServicesListSummaryTabbedFragment)
                    host.getChildFragmentManager().getPrimaryNavigationFragment();
            // The RoboMenu collects whatever items the fragment's onCreateOptionsMenu inflates.
            // The test then takes the first item's action view as the SearchView.
            RoboMenu menu = new RoboMenu(activity);
            tabs.onCreateOptionsMenu(menu, activity.getMenuInflater());
            // The subscriber may run on any thread, so the list must allow a concurrent add while
            // the test reads it.
            List<Thread> threads = new CopyOnWriteArrayList<>();
            // Records the thread of every event of this type that the tabs' bus emits.
            tabs.rxBus.ofType(Ticket.class).subscribe(search -> threads.add(Thread.currentThread()));

            ((SearchView) menu.getItem(0).getActionView()).setQuery("db", false);
            // Up to 50 rounds of a 20 ms sleep and a main-looper idle, about one second in all.
            // The loop stops as soon as a delivery is recorded. Idling is needed because work
            // posted to the main looper runs only when the test idles it.
            for (int i = 0; i < 50 && threads.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly one delivery, on the main looper's thread. A second event or a delivery on
            // another thread fails.
            assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), threads);
        }
    }
}
