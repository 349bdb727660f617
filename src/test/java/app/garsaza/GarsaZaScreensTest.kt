/*
 * Runs MainActivity under the project's test runner and reaches the business services screens the
 * way a user would: through the toolbar item, then the list fragment's navigator. openDetails
 * repeats that path for the later cases. Each step executes pending fragment transactions and
 * idles the main looper, so the fragments' bindings and states exist before they are read. Private
 * members of the details fragment are reached by reflection: its share subject to feed a metric,
 * and handleState to push chosen GarsaZaState values straight into the view. Asynchronous results
 * are awaited by polling the window's view tree for snackbar text.
 */
package app.garsaza

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evmelin.android.AppTestRunner
import com.evmelin.android.R
import com.evmelin.android.feature.main.view.ui.MainActivity
import com.evmelin.android.ui.garsaza.GarsaZaDetailsFragment
import com.evmelin.android.ui.garsaza.GarsaZaFragment
import com.evmelin.android.ui.garsaza.GarsaZaState
import com.evmelin.android.ui.garsaza.ShareImpactMetricModel
import com.evmelin.api.v2.resources.EscalationPolicy
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.resources.services.ServiceDetails
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * MainActivity's toolbar menu opens the injected business services list; without the business
 * services ability it shows its placeholder. A service opened from it shows its injected details,
 * whose failed load shows the list's failure text, and a metric shared there is not shared again
 * when its view is rebuilt. A service that turns operational loses the disrupted header, a new list
 * of technical services replaces the rows shown, and a subscribe tap's snackbar tells the request's
 * result.
 */
@RunWith(AppTestRunner::class)
class GarsaZaScreensTest {

    @Test
    fun theToolbarOpensTheBusinessServicesListWhichOpensAServicesDetails() {
        // use destroys the activity through the controller when the block ends.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

            // Returns true when the item is handled; the fragment transaction it triggers only
            // runs at executePendingTransactions on the next line.
            assertTrue(activity.onOptionsItemSelected(RoboMenuItem(R.id.main_menu_status_dashboard)))
            host.childFragmentManager.executePendingTransactions()
            assertEquals(R.id.status_dashboard, host.navController.currentDestination!!.id)
            // The primary navigation fragment is the destination just shown.
            val list = host.childFragmentManager.primaryNavigationFragment as GarsaZaFragment
            assertNotNull(list.factoryProvider)
            // Idling delivers the list's first state. Without the business services ability, the
            // placeholder container shows with its description and the content view is hidden.
            shadowOf(Looper.getMainLooper()).idle()

            val binding = list.binding!!
            assertEquals(View.VISIBLE, binding.noBusinessServicesLayout.container.visibility)
            assertEquals(View.GONE, binding.contentView.visibility)
            assertEquals(activity.getString(R.string.status_dashboard_no_business_services_description),
                binding.noBusinessServicesLayout.description.text.toString())

            // replaceWithTitle also sets the activity title, checked below as Payments, and gives
            // the details fragment its tag.
            list.fragmentNavigator.replaceWithTitle(list, GarsaZaDetailsFragment.newInstance("B1", false), "Payments",
                "garsaZaDetailsFragmentTag")
            host.childFragmentManager.executePendingTransactions()
            shadowOf(Looper.getMainLooper()).idle()
            // Inside the navigation host the navigator opens it through the NavController.
            val details = host.childFragmentManager.fragments.filterIsInstance<GarsaZaDetailsFragment>().last()
            assertNotNull(details.factoryProvider)
            assertNotNull(details.binding)
            assertEquals("Payments", activity.title.toString())
            // The details load fails here, and the snackbar shows the generic error text.
            // findViewById returns null when no snackbar is shown, which fails this comparison.
            assertEquals(activity.getString(R.string.generic_error_text),
                activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString())
        }
    }

    @Test
    fun aSharedMetricIsNotSharedAgainWhenTheDetailsViewIsRebuilt() {
        // The trampoline IO scheduler runs IO work on the calling thread, so the share completes
        // inside the idle calls. The reset in finally keeps the handler from leaking into other
        // cases.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
                val activity = controller.get()
                val details = openDetails(activity)
                // As a metric row's share tap does (ImpactMetricsAdapter); without storage permission it asks for it.
                @Suppress("UNCHECKED_CAST")
                val shares = GarsaZaDetailsFragment::class.java.getDeclaredField("shareImpactMetricSubject")
                    .apply { isAccessible = true }.get(details) as BehaviorSubject<ShareImpactMetricModel>
                // A 1×1 bitmap is enough to start a share.
                shares.onNext(ShareImpactMetricModel(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), "Orders", "M1"))
                shadowOf(Looper.getMainLooper()).idle()
                // Without storage permission the share requests WRITE_EXTERNAL_STORAGE, so the
                // last permission request shows that exactly one share ran.
                val asked = shadowOf(activity).lastRequestedPermission
                assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked?.requestedPermissions?.toList())

                // Detaching and then attaching destroys and recreates the fragment's view while
                // keeping the fragment, which is the case in which a replayed share would repeat.
                details.parentFragmentManager.beginTransaction().detach(details).commitNow()
                details.parentFragmentManager.beginTransaction().attach(details).commitNow()
                shadowOf(Looper.getMainLooper()).idle()

                // assertSame passes only if no newer request object replaced the first one,
                // meaning no second share asked for permission.
                assertSame(asked, shadowOf(activity).lastRequestedPermission)
            }
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun aFailedSubscribeShowsTheErrorNotTheSuccess() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val details = openDetails(activity)
            // Sets a current user with an id before the tap, for the subscribe request to use.
            details.currentUserManager.setUser(User.Builder().setId("U1").build())

            // The menu tap starts the subscribe request, whose result comes back asynchronously.
            assertTrue(details.onOptionsItemSelected(RoboMenuItem(R.id.status_dashboard_subscription_menu_item)))
            val error = activity.getString(R.string.subscribe_error)
            // Polls up to 100 times 100 ms apart (about ten seconds), idling the looper on each
            // try and stopping once the error snackbar appears.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (error in snackbarTexts(activity.window.decorView)) break
                Thread.sleep(100)
            }

            val shown = snackbarTexts(activity.window.decorView)
            assertTrue(shown.toString(), error in shown)
            // The success text must not be shown alongside the error.
            assertFalse(shown.toString(), activity.getString(R.string.subscribe_success) in shown)
        }
    }

    @Test
    fun aServiceThatTurnsOperationalLosesTheDisruptedHeader() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val details = openDetails(controller.get())
            val binding = details.binding!!
            // The default text color is taken before any state is pushed, so it can be compared
            // after the disrupted and then operational states.
            val textColor = binding.serviceNameText.currentTextColor
            // handleState is private, so it is made accessible and invoked with hand-built states.
            val handleState = GarsaZaDetailsFragment::class.java
                .getDeclaredMethod("handleState", GarsaZaState::class.java).apply { isAccessible = true }

            // The disrupted state sets the disrupted header first; the operational state that
            // follows must undo every change checked below.
            handleState.invoke(details, GarsaZaState(isRefreshing = false, isDisrupted = true))
            handleState.invoke(details, GarsaZaState(isRefreshing = false, isOperational = true))

            assertEquals(textColor, binding.serviceNameText.currentTextColor)
            assertEquals(textColor, binding.ownedByText.currentTextColor)
            assertEquals(View.VISIBLE, binding.operationalStatusLayout.visibility)
            assertEquals(View.VISIBLE, binding.operationalMessageLayout.visibility)
            assertEquals(View.GONE, binding.impactingIncidentsFrame.visibility)
            // Zero bottom padding on the supporting services layout is part of the operational
            // look.
            assertEquals(0, binding.supportingServicesLayout.paddingBottom)
        }
    }

    @Test
    fun aNewTechnicalServicesListReplacesTheShownRows() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val details = openDetails(controller.get())
            val rows = details.binding!!.disruptedTechnicalRecyclerView
            val handleState = GarsaZaDetailsFragment::class.java
                .getDeclaredMethod("handleState", GarsaZaState::class.java).apply { isAccessible = true }
            // Builds technical services in state critical, which puts them in the disrupted list.
            fun technical(id: String, name: String) =
                ServiceDetails(id, name, "critical", null, EscalationPolicy.Builder().build())
            // A requestLayout, then measure and layout in a fixed 1000×1000 box, makes the
            // RecyclerView bind its rows again without a real window.
            fun RecyclerView.relayout() { requestLayout(); measure(0, 0); layout(0, 0, 1000, 1000) }

            handleState.invoke(details, GarsaZaState(isRefreshing = false, serviceName = "Payments",
                disruptedZenleRel = listOf(technical("S1", "Checkout"))))
            rows.relayout()
            // After this pass only Billing should sit at position 0; rows left over from the first
            // list would still show Checkout.
            handleState.invoke(details, GarsaZaState(isRefreshing = false, serviceName = "Payments",
                disruptedZenleRel = listOf(technical("S2", "Billing"))))
            rows.relayout()

            assertEquals("Billing", rows.findViewHolderForAdapterPosition(0)!!.itemView
                .requireViewById<TextView>(R.id.business_service_name).text.toString())
        }
    }

    /**
     * Repeats the first case's path to the details fragment without its checks, returning only
     * after the transactions have run and the looper has idled.
     */
    private fun openDetails(activity: MainActivity): GarsaZaDetailsFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        activity.onOptionsItemSelected(RoboMenuItem(R.id.main_menu_status_dashboard))
        host.childFragmentManager.executePendingTransactions()
        val list = host.childFragmentManager.primaryNavigationFragment as GarsaZaFragment
        list.fragmentNavigator.replaceWithTitle(list, GarsaZaDetailsFragment.newInstance("B1", false), "Payments",
            "garsaZaDetailsFragmentTag")
        host.childFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.fragments.filterIsInstance<GarsaZaDetailsFragment>().last()
    }

    /**
     * Walks the view tree depth first and collects the text of every snackbar text view, since
     * more than one snackbar can be shown at once.
     */
    private fun snackbarTexts(view: View): List<String> = when {
        view is TextView && view.id == com.google.android.material.R.id.snackbar_text -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { snackbarTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
