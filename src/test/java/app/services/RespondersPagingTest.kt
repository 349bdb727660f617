/*
 * Checks paging in two responder pickers, and which API call AccountApiService chooses. api()
 * builds an ApiService proxy that logs each call's method name and arguments into calls, and
 * answers from a queue of page factories in order. So calls[n] is the n-th request, and a call
 * beyond the queue throws. Every scheduler is a trampoline, so each intent is handled before
 * onNext returns and assertions can follow each emission directly.
 */
package app.services

import app.api3.AccountApiService
import app.api3.ApiService
import app.escalation.EligibleUsersLoader
import app.escalation.EscalationPoliciesViewModel
import app.escalation.EscalationPolicyRepository
import app.escalation.IncidentWorkflowViewModel
import app.escalation.ResponderViewState
import app.escalation.SelectionState
import app.incident.ui2.SubscriberFilter
import app.util.IncidentSources
import app.util.SchedulerProvider
import com.evmelin.api.v2.resources.EscalationPolicy
import com.evmelin.api.v2.wrappers.EligibleUserTargetsWrapper
import com.evmelin.api.v2.wrappers.EscalationPoliciesWrapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The incident responder pickers' paging (escalation policies: IncidentWorkflowViewModel; users:
 * EscalationPoliciesViewModel): a filter restarts at offset 0, a scroll asks for the next page at
 * the count held only while more exist and nothing loads, and a failure shows the full-screen
 * error only for an empty list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RespondersPagingTest {

    /**
     * All three sources are trampolines, so the repositories and view models run their work
     * synchronously on the test thread.
     */
    private val sources = object : IncidentSources {
        override fun getPrimarySource(): Scheduler = Schedulers.trampoline()
        override fun getSecondarySource(): Scheduler = Schedulers.trampoline()
        override fun getTertiarySource(): Scheduler = Schedulers.trampoline()
    }

    /**
     * JUnit creates a new instance for each test method, so each test starts with an empty log.
     */
    private val calls = mutableListOf<List<Any?>>()

    /**
     * Each factory runs only when its call arrives, so an error page is created at that moment.
     */
    private fun api(vararg pages: () -> Observable<*>): ApiService {
        val queue = ArrayDeque(pages.toList())
        return Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            calls.add(listOf(method.name) + args!!.toList())
            queue.removeFirst()()
        } as ApiService
    }

    /**
     * Builds a page of count empty policies with the given more flag.
     */
    private fun policies(count: Int, more: Boolean) = EscalationPoliciesWrapper.Builder()
        .setEscalationPolicies(List(count) { EscalationPolicy.Builder().build() }).setMore(more).build()

    /**
     * Returns the most recently rendered state.
     */
    private fun last(states: List<SubscriberFilter>) = states.last()

    @Test
    fun policiesPageByOffsetWhileMoreExistAndAFilterRestarts() {
        val api = api({ Observable.just(policies(50, true)) }, { Observable.just(policies(10, false)) },
            { Observable.error<Any>(IOException("offline")) })
        val vm = IncidentWorkflowViewModel.IncidentWorkflowViewModelFactory(EscalationPolicyRepository(api, sources), sources)
            .create(IncidentWorkflowViewModel::class.java)
        val intents = PublishSubject.create<ResponderViewState>()
        vm.bind(intents)
        val states = vm.observeState().test().values()

        // A Pending with no query sends no request.
        intents.onNext(ResponderViewState.Pending())
        assertTrue(calls.isEmpty())
        intents.onNext(ResponderViewState.Loaded("db", setOf("ops")))
        // The first filtered request carries query db, the tags as a list, offset 0 and limit 50.
        assertEquals(listOf("fetchPageFiltered", "db", listOf("ops"), 0, 50), calls[0])
        assertEquals(50, last(states).subscribers.size)
        assertTrue(last(states).includeResolved)

        // Scrolling with the same query asks for offset 50, the number already held.
        intents.onNext(ResponderViewState.Pending("db", setOf("ops")))
        assertEquals(listOf("fetchPageFiltered", "db", listOf("ops"), 50, 50), calls[1])
        // The 10 policies on the second page are appended to the 50 held, giving 60.
        assertEquals(60, last(states).subscribers.size)
        assertFalse(last(states).includeResolved)
        // The second page said there were no more, so this scroll sends nothing and the call count
        // stays at 2.
        intents.onNext(ResponderViewState.Pending("db", setOf("ops")))
        assertEquals(2, calls.size)

        // A new query restarts at offset 0. The third queued answer is the IOException.
        intents.onNext(ResponderViewState.Loaded("web"))
        assertEquals(0, calls[2][3])
        assertTrue(last(states).includeSnoozed)
        assertFalse(last(states).includeSuppressed)
        // After the failure the 60 policies already loaded are still there.
        assertEquals(60, last(states).subscribers.size)
    }

    @Test
    fun usersFailureOnAnEmptyListShowsTheFullScreenError() {
        // Only io is overridden. Every other scheduler comes from SchedulerProvider itself.
        val schedulers = object : SchedulerProvider() {
            override fun io(): Scheduler = Schedulers.trampoline()
        }
        // The first request fails, and the second returns an empty list of users.
        val api = api({ Observable.error<Any>(IOException("offline")) },
            { Observable.just(EligibleUserTargetsWrapper.Builder().setEligibleUsers(emptyList()).build()) })
        // withQuery("P1") supplies the id sent as the first argument of each request.
        val vm = EscalationPoliciesViewModel.FactoryBuilder(EligibleUsersLoader(api, schedulers), sources)
            .withQuery("P1").create(EscalationPoliciesViewModel::class.java)
        val selections = PublishSubject.create<SelectionState>()
        vm.bind(selections)
        val states = vm.observeState().test().values()

        selections.onNext(SelectionState.UserSelection("ann"))
        // The user query ann is sent with offset 0 and limit 50.
        assertEquals(listOf("fetchPage", "P1", "ann", 0, 50), calls[0])
        assertTrue(last(states).includeSuppressed)
        assertFalse(last(states).includeTriggered)

        // The second selection gets the empty page.
        selections.onNext(SelectionState.UserSelection("bob"))
        assertTrue(last(states).includeAssigned)
        assertFalse(last(states).includeSuppressed)
    }

    @Test
    fun accountServiceListsPoliciesByTagOnlyWhenTagsAreGiven() {
        val names = mutableListOf<String>()
        // Proxy over the API interface that records method names and answers every call with an
        // empty policies page.
        val pagerDuty = Proxy.newProxyInstance(com.evmelin.api.v2.api.PagerDutyApi::class.java.classLoader,
            arrayOf(com.evmelin.api.v2.api.PagerDutyApi::class.java)) { _, method, _ ->
            names.add(method.name)
            Observable.just(policies(0, false))
        } as com.evmelin.api.v2.api.PagerDutyApi
        val provider = object : api.ApiProvider {
            override val api = pagerDuty
            override var session: app.chain.Session? = null
            override val authApi: com.evmelin.api.auth.AuthApi get() = throw UnsupportedOperationException()
            override fun clear() {}
        }
        val service = AccountApiService(provider)
        // One call with an empty tag list and one with a single tag. The test expects each to
        // reach a different endpoint.
        service.fetchPageFiltered("db", emptyList<String>(), 0, 50).test().assertNoErrors()
        service.fetchPageFiltered("db", listOf("ops"), 0, 50).test().assertNoErrors()
        // The order is exact: the untagged listing first, then the listing by tag.
        assertEquals(listOf("getEscalationPolicies", "getEscalationPoliciesByTag"), names)
    }
}
