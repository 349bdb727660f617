/*
 * Checks service data sources and UI subscribers against scripted API proxies: dependencies,
 * eligible users, maintenance windows, the service router, the paged services list and the
 * services tab's intro. proxy() turns a lambda into any interface and passes it the method name
 * and arguments. provider() wraps an API proxy with no session. The io and main-thread schedulers
 * and all IncidentSources are trampolines, so streams run on the test thread and results can be
 * read right after each input.
 */
package app.services

import api.ApiProvider
import app.chain.Session
import app.dependencies.DependenciesRepository
import app.escalation.EligibleUsersLoader
import app.escalation.ItemSummary
import app.api3.ApiService
import app.incident.ui2.ActionState
import app.maintenancewindow.MaintenanceWindowLister
import com.evmelin.api.v2.resources.services.lannora.MaintenanceWindow
import com.evmelin.api.v2.wrappers.MaintenanceWindowListWrapper
import com.jakewharton.rxrelay2.PublishRelay
import lannora.LannoRaState
import lannora.LannoRaViewModel
import lannora.ViewAction
import org.joda.time.DateTime
import app.util.SchedulerProvider
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.wrappers.EligibleUserTargetsWrapper
import com.evmelin.api.v2.wrappers.ServiceDependencies
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.flags.Pinned
import app.service.ServiceDetailsPagerAdapter
import com.evmelin.android.databinding.FragmentServicesListSummaryTabbedBinding
import com.evmelin.android.ui.zenlerel.IntroVisibilitySubscriber
import com.evmelin.android.ui.zenlerel.ServicesListSummaryTabbedFragment
import org.robolectric.Robolectric
import app.data2.ServicesSummaryRepository
import app.listing.ListSource
import app.listing.ListState
import app.listing.ListViewModel
import app.services2.ServiceGateway
import app.util.IncidentSources
import com.evmelin.api.v2.resources.EscalationPolicy
import com.evmelin.api.v2.resources.services.ServiceDetails
import com.evmelin.api.v2.wrappers.ServicesSummaryWrapper
import io.reactivex.subjects.PublishSubject
import org.robolectric.RuntimeEnvironment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.service.ServiceRouter
import app.service.ServiceRouterFactory
import app.strings.TextDecoder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import servicedependencies.DependencyState
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/**
 * The services' data sources: what a screen receives when the server answers and when it fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServicesRulesTest {

    private val schedulers = object : SchedulerProvider() {
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun mainThread(): Scheduler = Schedulers.trampoline()
    }

    /**
     * reified T supplies the interface class at runtime. crossinline is required because the
     * lambda runs inside the invocation handler.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<out Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /**
     * authApi throws, so any use of authentication fails the test.
     */
    private fun provider(api: PagerDutyApi) = object : ApiProvider {
        override val api: PagerDutyApi = api
        override var session: Session? = null
        override val authApi: AuthApi get() = throw UnsupportedOperationException()
        override fun clear() {}
    }

    @Test
    fun dependenciesAreLoadedOrFallBackToInitialWithoutError() {
        // An all-empty dependencies answer: every list null, every count zero and every flag
        // false.
        val wrapper = ServiceDependencies.Wrapper(
            ServiceDependencies(
                ServiceDependencies.DependencyTypeWrapper(
                    ServiceDependencies.BusinessServicesWrapper(null, 0, false),
                    ServiceDependencies.ZenleRelWrapper(null, 0, false)
                ),
                ServiceDependencies.DependencyTypeWrapper(
                    ServiceDependencies.BusinessServicesWrapper(null, 0, false),
                    ServiceDependencies.ZenleRelWrapper(null, 0, false)
                ),
                ServiceDependencies.Summary(0, 0, false)
            )
        )
        var askedType: Any? = null
        val ok = DependenciesRepository(provider(proxy { name, args ->
            assertEquals("getTechnicalServiceDependencies", name)
            // The second argument is the dependency type sent with the request.
            askedType = args!![1]
            Observable.just(wrapper)
        }), schedulers)
        ok.fetchDependencies("S1").test().awaitDone(5, TimeUnit.SECONDS)
            .assertValues(DependencyState.Loaded(wrapper)).assertComplete()
        // Called without a type, the request asks for "all".
        assertEquals("all", askedType)

        val failing = DependenciesRepository(provider(proxy { _, _ ->
            Observable.error<ServiceDependencies.Wrapper>(IOException("offline"))
        }), schedulers)
        // A failure becomes the Initial state with no error, here for the USED_BY type.
        failing.fetchDependencies("S1", ServiceDependencies.Type.USED_BY).test().awaitDone(5, TimeUnit.SECONDS)
            .assertValues(DependencyState.Initial).assertNoErrors()
    }

    @Test
    fun eligibleUsersStartWithTheToggleAndEndIdleOnError() {
        val users = EligibleUserTargetsWrapper.Builder().setEligibleUsers(emptyList()).build()
        val ok = EligibleUsersLoader(proxy<ApiService> { _, _ -> Observable.just(users) }, schedulers)
        // One summary for P1 with the text query and 50.
        val values = ok.apply(Observable.just(ItemSummary("P1", "query", 50))).test()
            .awaitDone(5, TimeUnit.SECONDS).assertNoErrors().values()
        // Exactly two emissions: the toggle, then the notice.
        assertEquals(2, values.size)
        assertTrue((values[0] as ActionState.Toggle).enabled)
        val notice = values[1] as ActionState.Notice
        assertTrue(notice.items.isEmpty())
        // An empty result still yields an expanded notice.
        assertTrue(notice.expanded)

        val failing = EligibleUsersLoader(proxy<ApiService> { _, _ ->
            Observable.error<EligibleUserTargetsWrapper>(IOException("offline"))
        }, schedulers)
        // With 0 and a failing request, the first emission is a disabled toggle and the second is
        // Idle, and no error reaches the subscriber.
        val failed = failing.apply(Observable.just(ItemSummary("P1", "query", 0))).test()
            .awaitDone(5, TimeUnit.SECONDS).assertNoErrors().values()
        assertEquals(false, (failed[0] as ActionState.Toggle).enabled)
        assertTrue(failed[1] is ActionState.Idle)
    }

    @Test
    fun maintenanceWindowsAreSortedByStartThenEndAndAFailureKeepsThem() {
        // Start and end are epoch milliseconds.
        fun window(id: String, start: Long, end: Long) = MaintenanceWindow(id, "", DateTime(start), DateTime(end), emptyList())
        // Switches later loads between the good list and an error.
        var fail = false
        val lister = MaintenanceWindowLister(provider(proxy { name, _ ->
            assertEquals("getMaintenanceWindowList", name)
            if (fail) Observable.error<MaintenanceWindowListWrapper>(IOException("offline"))
            else Observable.just(MaintenanceWindowListWrapper(listOf(window("late", 2000, 3000), window("b", 1000, 3000), window("a", 1000, 2000))))
        }), schedulers)
        val viewModel = LannoRaViewModel(lister, schedulers)
        // The service id is set before actions are bound, so the first Load already has it.
        viewModel.setIncidentId("S1")
        val actions = PublishRelay.create<ViewAction>()
        viewModel.bindActions(actions)
        // Subscribes before any Load, so every state is recorded.
        val states = viewModel.observeState().test()

        actions.accept(ViewAction.Load)
        val loaded = states.values().last()
        assertEquals(listOf("a", "b", "late"), loaded.windows.map { it.id })
        assertEquals(false, loaded.hasError)
        // The load's first step (Idle) marks it under way; its result clears the mark.
        assertTrue(states.values().any { it.isDone })
        assertEquals(false, loaded.isDone)

        // The second load fails, and the windows from the first load are expected to stay.
        fail = true
        actions.accept(ViewAction.Load)
        val failed: LannoRaState = states.values().last()
        assertTrue(failed.hasError)
        assertEquals(listOf("a", "b", "late"), failed.windows.map { it.id })
        // isEmpty is false because the earlier windows were kept.
        assertEquals(false, failed.isEmpty)
    }

    @Test
    fun serviceRouterOpensTheChosenServiceWithItsArgsAndCloses() {
        val sent = mutableListOf<NavDirections>()
        var popped = false
        // Subclass that records directions and notes pops instead of navigating for real.
        val nav = object : NavController(RuntimeEnvironment.getApplication()) {
            override fun navigate(directions: NavDirections) { sent.add(directions) }
            override fun popBackStack(): Boolean { popped = true; return true }
        }
        // The factory is invoked with the controller and is expected to return a ServiceRouter.
        val router = ServiceRouterFactory()(nav) as ServiceRouter

        router.navigateWithService("Checkout", "P1")
        // Second navigation, for P2, with a null name.
        router.navigateWithService(null, "P2")
        assertEquals(com.evmelin.android.R.id.action_service_details, sent[0].actionId)
        // Under the keys the service details read (those a service dependency row writes).
        val args = sent[0].arguments
        // The id and name are read under keys produced by TextDecoder.decode at runtime.
        assertEquals("P1", args.getString(TextDecoder.decode("jRAL")))
        assertEquals("Checkout", args.getString(TextDecoder.decode("jRAR")))
        // A service without a name still opens, with an empty name.
        assertEquals("", sent[1].arguments.getString(TextDecoder.decode("jRAR")))
        // Navigating alone does not pop the back stack.
        assertTrue(!popped)

        router.close()
        // close is what pops the back stack.
        assertTrue(popped)
    }

    @Test
    fun servicesListReplacesTheFirstPageAppendsTheNextByCursorAndKeepsItemsOnFailure() {
        // Builds a service whose id and name are both the given string.
        fun service(id: String) = ServiceDetails(id, id, "active", null, EscalationPolicy.Builder().build())
        val cursors = mutableListOf<String?>()
        // Five answers, in order: page A with cursor c1 and more pages, page B with cursor c2 and
        // none, a network error, a factory that throws before any Observable exists, and page C on
        // its own.
        val pages = ArrayDeque(listOf<() -> Observable<ServicesSummaryWrapper>>(
            { Observable.just(ServicesSummaryWrapper(listOf(service("A")), 2, "c1", 2, true)) },
            { Observable.just(ServicesSummaryWrapper(listOf(service("B")), 2, "c2", 2, false)) },
            { Observable.error(IOException("offline")) },
            { throw IllegalStateException("no account") },
            { Observable.just(ServicesSummaryWrapper(listOf(service("C")), 1, null, 1, false)) }))
        val api = proxy<PagerDutyApi> { name, args ->
            if (name != "getServicesList") throw UnsupportedOperationException(name)
            // The cursor is the fourth argument. It is null for a first page.
            cursors.add(args!![3] as String?)
            pages.removeFirst()()
        }
        val sources = object : IncidentSources {
            override fun getPrimarySource(): Scheduler = Schedulers.trampoline()
            override fun getSecondarySource(): Scheduler = Schedulers.trampoline()
            override fun getTertiarySource(): Scheduler = Schedulers.trampoline()
        }
        val viewModel = ListViewModel(ServicesSummaryRepository(ServiceGateway(provider(api)), sources))
        val requests = PublishSubject.create<ListSource>()
        viewModel.bind(requests)
        val states = viewModel.getSource().test()

        // ItemsSource asks for the first page, which replaces the items.
        requests.onNext(ListSource.ItemsSource())
        var state: ListState = states.values().last()
        assertEquals(listOf("A"), state.items.map { it.resourceId })
        assertEquals(2, state.totalCount)
        // isLoading is expected to be true after this page, which reported more pages.
        assertTrue(state.isLoading)

        // The next page is asked for with the cursor of the rendered state, and appended.
        requests.onNext(ListSource.LabelSource(version = state.query))
        state = states.values().last()
        // The first request carried no cursor, and the second carried c1 from page A.
        assertEquals(listOf(null, "c1"), cursors)
        assertEquals(listOf("A", "B"), state.items.map { it.resourceId })
        assertTrue(!state.isLoading)

        // A failed load keeps what was loaded and shows the refresh indicator.
        requests.onNext(ListSource.ItemsSource())
        // The third answer is the IOException, and the items from A and B remain.
        state = states.values().last()
        assertEquals(listOf("A", "B"), state.items.map { it.resourceId })
        assertTrue(state.isRefreshing)
        // So does a client that can't even be built (nobody signed in), and the list still loads
        // afterwards.
        requests.onNext(ListSource.ItemsSource())
        // The fourth answer throws inside the proxy call itself, and the items are still A and B.
        assertEquals(listOf("A", "B"), states.values().last().items.map { it.resourceId })
        requests.onNext(ListSource.ItemsSource())
        // The fifth answer replaces the list with C, since ItemsSource starts over from the first
        // page.
        assertEquals(listOf("C"), states.values().last().items.map { it.resourceId })
        // None of the failures reached the subscriber as onError.
        states.assertNoErrors()
    }

    @Test
    fun servicesTabSwitchesToTheIntroOnlyWhenAsked() {
        // The activity is only created, which is enough to inflate the binding and host the pager
        // adapter.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val themed = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val binding = FragmentServicesListSummaryTabbedBinding.inflate(LayoutInflater.from(themed), null, false)
        // The pager adapter is built with null for its last three arguments.
        val subscriber = IntroVisibilitySubscriber(binding, ServicesListSummaryTabbedFragment(),
            ServiceDetailsPagerAdapter(activity, activity.supportFragmentManager, null, null, null))

        // Pinned(false) keeps the pager showing and the intro text hidden.
        subscriber.accept(Pinned(false))
        assertEquals(View.VISIBLE, binding.servicesListViewPager.visibility)
        assertEquals(View.GONE, binding.servicesListIntroDescriptionText.visibility)

        // Pinned(true) hides the pager and tabs and shows the intro text and the learn button.
        subscriber.accept(Pinned(true))
        assertEquals(View.GONE, binding.servicesListViewPager.visibility)
        assertEquals(View.GONE, binding.servicesListTabLayout.visibility)
        assertEquals(View.VISIBLE, binding.servicesListIntroDescriptionText.visibility)
        assertEquals(View.VISIBLE, binding.servicesLearnButton.visibility)
    }

    @Test
    fun servicesTabLeavesTheIntroWhenItIsNoLongerVisible() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val themed = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val binding = FragmentServicesListSummaryTabbedBinding.inflate(LayoutInflater.from(themed), null, false)
        val fragment = ServicesListSummaryTabbedFragment()
        val subscriber = IntroVisibilitySubscriber(binding, fragment,
            ServiceDetailsPagerAdapter(activity, activity.supportFragmentManager, null, null, null))

        // true, then false: the second call must undo everything the first changed.
        subscriber.accept(Pinned(true))
        subscriber.accept(Pinned(false))
        assertEquals(View.VISIBLE, binding.servicesListViewPager.visibility)
        assertEquals(View.VISIBLE, binding.servicesListTabLayout.visibility)
        assertEquals(View.GONE, binding.servicesListIntroDescriptionText.visibility)
        assertEquals(View.GONE, binding.servicesLearnButton.visibility)
        // The fragment's menu is visible again after leaving the intro.
        assertTrue(fragment.isMenuVisible)
    }
}
