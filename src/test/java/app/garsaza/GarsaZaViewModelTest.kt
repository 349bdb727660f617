/*
 * Builds a real GarsaZaViewModel from its factory over the app.dravarix sources, with the API,
 * feature flags and schedulers replaced by scripted objects. The API is a dynamic proxy that
 * answers by method name and records the (id, number) arguments of list and detail requests, so
 * the cases can check paging and time range as well as results. Each case feeds a PublishSubject
 * of UI events into the view model and reads the last value a TestObserver saw on its state
 * stream. Trampoline schedulers make each event's result visible by the next line, and
 * failServices switches the list answer to a failure partway through a case.
 */
package app.garsaza

import api.ApiProvider
import app.chain.Session
import app.dravarix.CustomDashboardsSource
import app.dravarix.GarsaZaDetailsSource
import app.dravarix.GarsaZaServicesSource
import app.dravarix.ImpactingIncidentsSource
import app.dravarix.SubscribeUserSource
import app.dravarix.UnsubscribeUserSource
import app.remoteconfig.FeatureFlags
import app.remoteconfig.ResourceKey
import app.util.SchedulerProvider
import com.evmelin.android.ui.garsaza.GarsaZaState
import com.evmelin.android.ui.garsaza.GarsaZaUiEvent
import com.evmelin.android.ui.garsaza.GarsaZaViewModel
import com.evmelin.android.ui.garsaza.GarsaZaViewState
import com.evmelin.android.ui.garsaza.ImpactMetricsAdapter
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.resources.EscalationPolicy
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.businessvisibility.BusinessService
import com.evmelin.api.v2.resources.businessvisibility.GarsaZaServicesWrapper
import com.evmelin.api.v2.resources.garsaza.SupportingBusinessService
import com.evmelin.api.v2.resources.incidents.Priority
import com.evmelin.api.v2.resources.services.ServiceDetails
import com.evmelin.api.v2.wrappers.GarsaZaDetailsWrapper
import com.evmelin.api.v2.wrappers.ImpactingIncidentsWrapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * GarsaZaViewModel over the account's API (app.dravarix sources): the business services list's
 * split, paging and error rules, and a business service's details with its incidents bar and
 * subscription errors.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GarsaZaViewModelTest {

    /**
     * Services given this priority end up in the disrupted lists and those with a null priority in
     * the operational ones, as the splits asserted below show.
     */
    private val priority: Priority = Priority.emptyPriority()
    /**
     * Each list request's first two arguments: the dashboard id and the requested count.
     */
    private val serviceRequests = ArrayList<Pair<String, Int>>()
    private val detailRequests = ArrayList<Pair<String, Int>>()
    /**
     * When set, every list request fails with an exception carrying this text.
     */
    private var failServices: String? = null

    /**
     * Answers only the four calls these cases cause; subscribing always fails with offline, and
     * any other method throws, so an unexpected request fails the case.
     */
    private val api = proxy(PagerDutyApi::class.java) { method, args ->
        when (method.name) {
            "getGarsaZaBusinessServices" -> {
                serviceRequests.add(args[0] as String to args[1] as Int)
                // The wrapper's trailing true marks more pages, which the list reports as
                // isPaginated.
                failServices?.let { Observable.error<Any>(RuntimeException(it)) } ?: Observable.just(
                    GarsaZaServicesWrapper(
                        listOf(BusinessService("B1", "Payments", priority), BusinessService("B2", "Web", null)),
                        "Checkout",
                        true
                    )
                )
            }
            "getGarsaZaDetails" -> {
                // Records the service id and the number tied to the chosen time range, which is 24
                // for ONE_DAY.
                detailRequests.add(args[0] as String to args[1] as Int)
                // T1 is critical and T2 active, so the details split them into disrupted and
                // operational technical services.
                Observable.just(
                    GarsaZaDetailsWrapper(
                        BusinessService(
                            "B1", "Payments", priority,
                            description = "Card payments", pointOfContact = "Ann",
                            supportingBusinessServices = listOf(
                                SupportingBusinessService("S1", "Billing", priority),
                                SupportingBusinessService("S2", "Search", null)
                            ),
                            zenleRel = listOf(technical("T1", "critical"), technical("T2", "active"))
                        ),
                        isSubscribed = true
                    )
                )
            }
            "getImpactingIncidentDetails" -> Observable.just(
                ImpactingIncidentsWrapper(listOf(IncidentLegacy.Builder().build(), IncidentLegacy.Builder().build()), true)
            )
            "subscribeUserToBusinessService" -> Observable.error<Any>(RuntimeException("offline"))
            else -> throw UnsupportedOperationException(method.name)
        }
    }

    /**
     * Only the dashboard and impacting incidents flags are on; every text lookup returns an empty
     * string.
     */
    private val flags = proxy(FeatureFlags::class.java) { method, args ->
        when (method.name) {
            "getFlag" -> args[0] == ResourceKey.DASHBOARD_ENABLED || args[0] == ResourceKey.IMPACTING_INCIDENTS_ENABLED
            "getText" -> ""
            else -> throw UnsupportedOperationException(method.name)
        }
    }

    /**
     * IO and main-thread work run inline. Computation goes to a TestScheduler that these cases
     * never advance, so nothing scheduled on it runs.
     */
    private val schedulers = object : SchedulerProvider() {
        val timer = TestScheduler()
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = timer
        override fun mainThread(): Scheduler = Schedulers.trampoline()
    }

    /**
     * A hand-written ApiProvider hands the sources the proxied API; authApi throws if touched, and
     * session stays null.
     */
    private val viewModel: GarsaZaViewModel = run {
        val provider = object : ApiProvider {
            override val api: PagerDutyApi = this@GarsaZaViewModelTest.api
            override var session: Session? = null
            override val authApi: AuthApi get() = throw UnsupportedOperationException()
            override fun clear() = Unit
        }
        GarsaZaViewModel.ViewModelFactory(
            flags, CustomDashboardsSource(provider, schedulers), GarsaZaServicesSource(provider, schedulers),
            GarsaZaDetailsSource(provider, schedulers), ImpactingIncidentsSource(provider, schedulers),
            SubscribeUserSource(provider, schedulers), UnsubscribeUserSource(provider, schedulers),
            provider, schedulers, "All business services"
        ).create(GarsaZaViewModel::class.java)
    }

    @Test
    fun theListSplitsDisruptedServicesPagesOnAndDropsAFailingDashboard() {
        val events = PublishSubject.create<GarsaZaUiEvent>()
        viewModel.subscribeUiEvents(events)
        // test() subscribes a TestObserver that keeps every emitted state, so values().last() is
        // the newest.
        val states = viewModel.state().test()

        // With trampoline IO and main schedulers, the whole refresh finishes inside onNext.
        events.onNext(GarsaZaUiEvent.RefreshEvent("D1", true))
        var state: GarsaZaViewState = states.values().last()
        assertEquals(listOf("B1"), state.disruptedServicesList.map { it.id })
        assertEquals(listOf("B2"), state.operationalServicesList.map { it.id })
        assertEquals("Checkout", state.title)
        assertTrue(state.isPaginated)
        assertFalse(state.isRefreshing)

        // More services follow: the next load asks for one more page.
        events.onNext(GarsaZaUiEvent.LoadMoreEvent("D1"))
        // The first refresh asked for 25 items; loading more asks again for the same dashboard
        // with the count raised to 50.
        assertEquals(listOf("D1" to 25, "D1" to 50), serviceRequests)

        // A chosen dashboard that fails to load is dropped; without one the message is shown.
        failServices = "boom"
        // When a dashboard id is given, the failure sets isRequestingRefresh and shows no error
        // message.
        events.onNext(GarsaZaUiEvent.RefreshEvent("D1", true))
        state = states.values().last()
        assertTrue(state.isRequestingRefresh)
        assertFalse(state.isMessageError)
        // Without a dashboard id, the same failure surfaces as an error message carrying the
        // exception's text.
        events.onNext(GarsaZaUiEvent.RefreshEvent(null, true))
        state = states.values().last()
        assertFalse(state.isRequestingRefresh)
        assertTrue(state.isMessageError)
        assertEquals("boom", state.message)
    }

    @Test
    fun theDetailsSplitSupportingServicesShowTheIncidentsBarAndReportASubscriptionError() {
        val events = PublishSubject.create<GarsaZaUiEvent>()
        // The details side uses processUiEvents and states(), separate from the list's
        // subscribeUiEvents and state().
        viewModel.processUiEvents(events)
        val states = viewModel.states().test()

        // ONE_DAY leads to a detail request with 24, checked next.
        events.onNext(GarsaZaUiEvent.Refresh("B1", false, ImpactMetricsAdapter.TimeRange.ONE_DAY))
        var state: GarsaZaState = states.values().last()
        assertEquals(listOf("B1" to 24), detailRequests)
        // The service itself has a priority in the answer, so it counts as disrupted.
        assertTrue(state.isDisrupted)
        assertFalse(state.isOperational)
        assertEquals("Payments", state.serviceName)
        assertEquals("Ann", state.ownerName)
        assertEquals(listOf("S1"), state.disruptedBusinessServices.map { it.id })
        assertEquals(listOf("S2"), state.operationalBusinessServices.map { it.id })
        assertEquals(listOf("T1"), state.disruptedZenleRel.map { it.resourceId })
        assertEquals(listOf("T2"), state.operationalZenleRel.map { it.resourceId })
        assertTrue(state.isSubscribed)
        // The count comes from the two incidents in the answer, and hasMoreIncidents from that
        // answer's true flag.
        assertEquals(2, state.impactingIncidentCount)
        assertTrue(state.hasMoreIncidents)
        assertTrue(state.showImpactingIncidents)

        // The subscribe call always fails, so the state reports hasSubscriptionError.
        events.onNext(GarsaZaUiEvent.SubscribeButtonTapped("U1", "B1"))
        state = states.values().last()
        assertTrue(state.hasSubscriptionError)
    }

    /**
     * The name repeats the id; the state string decides which list the service lands in.
     */
    private fun technical(id: String, state: String) =
        ServiceDetails(id, id, state, null, EscalationPolicy.Builder().build())

    /**
     * Builds an implementation of the interface at runtime. Default methods run their own bodies,
     * hashCode answers 0, equals is true only for the proxy itself, and every other call goes to
     * answer with a non-null argument array.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (Method, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type), InvocationHandler { proxy, method, args ->
            when {
                // Runs the interface's own default body on the proxy, passing an empty array when
                // there are no arguments.
                method.isDefault -> InvocationHandler.invokeDefault(proxy, method, *(args ?: emptyArray()))
                method.declaringClass == Any::class.java -> if (method.name == "hashCode") 0 else method.name == "equals" && args?.get(0) === proxy
                else -> answer(method, args ?: emptyArray())
            }
        }) as T
}
