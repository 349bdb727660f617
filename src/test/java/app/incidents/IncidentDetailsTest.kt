/*
 * Builds IncidentDetailsViewModel directly against a dynamic-proxy API. The proxy records every
 * call as (method name, arguments) and answers through a replaceable lambda, so a test can change
 * the server's answer before or after the model is made. Other collaborators are interface proxies
 * from the stub helper. They return a chosen answer by method name, false for boolean methods and
 * null otherwise; the session's user and the can/hasPermission feature checks are set this way.
 * Schedulers are trampolines, so the model's first load has finished when viewModel() returns.
 */
package app.incidents

import api.ApiProvider
import app.chain.Session
import app.incidentdetails2.IncidentDetailsViewModel
import app.incident.actions3.IncidentAction2
import account.sync.AccountStateLoader
import account.sync.AccountStateSource
import enums.Mapper
import app.automation.AutomationState
import app.factory3.EventFilter
import app.factory3.RuleChecker
import app.links.SessionProvider
import app.lookup2.Resolver
import app.remoteconfig.FeatureFlags
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.resources.incidents.Assignment
import page.LocalPageSource
import app.strings.TextDecoder
import app.util.IncidentSources
import com.evmelin.android.R
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.Service
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.ResponderState
import com.evmelin.api.v2.wrappers.ResponderResponseWrapper
import com.evmelin.api.v2.wrappers.IncidentResponderWrapper
import com.evmelin.api.v2.wrappers.IncidentWrapper
import com.evmelin.api.v2.wrappers.UpdateUrgencyWrapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The incident details screen: how a loaded incident becomes what the screen shows, and how the
 * screen's urgency change reaches the API.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IncidentDetailsTest {

    /**
     * Every API call in order. Tests read the last one or search for one by name.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Default answer: the standard incident, whatever method was called.
     */
    private var answer: (String, List<Any?>) -> Observable<*> = { _, _ -> Observable.just(wrap(incident())) }

    private val api = Proxy.newProxyInstance(
        PagerDutyApi::class.java.classLoader, arrayOf(PagerDutyApi::class.java)
    ) { _, method, args ->
        val list = args?.toList() ?: emptyList()
        // Recorded before the answer is built. A method with no parameters has null args, which
        // are recorded as an empty list.
        calls += method.name to list
        answer(method.name, list)
    } as PagerDutyApi

    /**
     * Only api is usable here: authApi throws when read, and the session stays null.
     */
    private val provider = object : ApiProvider {
        override val api: PagerDutyApi get() = this@IncidentDetailsTest.api
        override var session: Session? = null
        override val authApi: AuthApi get() = throw UnsupportedOperationException()
        override fun clear() {}
    }

    private val now = object : IncidentSources {
        override fun getPrimarySource(): Scheduler = Schedulers.trampoline()
        override fun getSecondarySource(): Scheduler = Schedulers.trampoline()
        override fun getTertiarySource(): Scheduler = Schedulers.trampoline()
    }

    /**
     * Status defaults to the TextDecoder string used throughout these tests. Urgency is high
     * unless a test passes another value.
     */
    private fun incident(status: String = TextDecoder.decode("jQZjY"), urgency: String = "high") =
        IncidentLegacy.Builder()
            .setIncidentNumber("42")
            .setTitle("Disk full")
            .setStatus(status)
            .setUrgency(urgency)
            .setService(Service.Builder().setName("Checkout").setSummary("Checkout").setId("S1").build())
            .setId("P1")
            .build()

    private fun wrap(incident: IncidentLegacy) = IncidentWrapper.Builder().setIncident(incident).build()

    private var user: User? = null

    /**
     * Reads the mutable user field on each getUser call, so setting user later changes what the
     * next model sees.
     */
    private val sessions = stub<SessionProvider> { name -> if (name == "getUser") user else null }

    // Every permission granted, no feature switched off.
    private val features = stub<FeatureFlags> { name -> if (name.startsWith("can") || name.startsWith("hasPermission")) true else null }

    /**
     * RuleChecker reaches account state through the same sessions stub, so the test's user reaches
     * the rules too. Its other parts are stubs.
     */
    private val rules = RuleChecker(stub<Resolver>(), stub<LocalPageSource>(), AccountStateLoader(AccountStateSource(sessions, stub<Mapper<Any?, Any?>>())), stub<EventFilter>())

    /**
     * Builds a proxy for interface T. The answer lambda is asked first by method name; when it
     * returns null, a boolean method gets false and any other method gets null.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private fun viewModel() = IncidentDetailsViewModel("P1", null, provider, now, sessions, features, rules)

    @Test
    fun loadedIncidentFillsTheSummary() {
        val vm = viewModel()

        // Creating the model is expected to make exactly one call: getIncident with P1 as its
        // first argument.
        assertEquals("getIncident" to "P1", calls.single().let { it.first to it.second[0] })
        val state = vm.state.value
        val summary = state.footer!!
        assertEquals("Disk full", summary.title)
        assertEquals("Checkout", summary.serviceName)
        assertEquals(TextDecoder.decode("jQZjY"), summary.status)
        assertFalse(summary.acknowledged)
        // The incident number is set as the string 42 and shows up as the number 42.
        assertEquals(42, state.number)
        assertTrue(state.enabled)
        // messages is a flow, and first() blocks until it reads the first value, the loading
        // message.
        assertEquals(R.string.incident_details_loading, runBlocking { vm.messages.first() })
    }

    @Test
    fun actionStripOffersTheAssignedUsersActionsThatTheScreenHandles() {
        // With no signed-in user, the strip offers no buttons.
        assertTrue(viewModel().state.value.settings.buttons.isEmpty())

        val me = User.Builder().setId("U1").build()
        // Setting the user before the next model is built makes the session stub return it, and
        // the assignment names the same user.
        user = me
        val assigned = IncidentLegacy.Builder()
            .setStatus(TextDecoder.decode("jQZjY"))
            .setUrgency("high")
            .setAssignments(listOf(Assignment.Builder().setAssignee(me).build()))
            .setId("P1")
            .build()
        // The next model's load answers with the incident assigned to that user.
        answer = { _, _ -> Observable.just(wrap(assigned)) }

        val events = viewModel().state.value.settings.buttons.map { it.firstClickEvent }
        assertTrue(events.contains(AutomationState.NamedAction))
        assertTrue(events.contains(AutomationState.PostNoteState))
        assertTrue(events.contains(AutomationState.UrgencyAction))
        // No button lacks a click event, so every offered action is one the screen handles.
        assertFalse(events.contains(null))
    }

    @Test
    fun aHighUrgencyIncidentOffersLowUrgency() {
        val me = User.Builder().setId("U1").build()
        val high = IncidentLegacy.Builder()
            .setStatus(TextDecoder.decode("jQZjY"))
            .setUrgency("high")
            .setAssignments(listOf(Assignment.Builder().setAssignee(me).build()))
            .setId("P1")
            .build()

        // Called without the view model. For a high-urgency incident assigned to the user, the set
        // of actions includes low urgency and not high.
        val actions = IncidentAction2.allActions(high, me, features, null, rules)
        assertTrue(actions.contains(IncidentAction2.SetLowUrgency))
        assertFalse(actions.contains(IncidentAction2.SetHighUrgency))
    }

    @Test
    fun urgencyChangeSendsTheNewUrgencyAndShowsTheAnswer() {
        val vm = viewModel()
        // The answer echoes the urgency found in the request, so the shown state reflects the
        // server's answer to what the model sent.
        answer = { name, args ->
            if (name == "updateIncidentUrgency") {
                val sent = (args[1] as UpdateUrgencyWrapper).incidents.single()
                Observable.just(wrap(incident(urgency = sent.urgency.toString())))
            } else Observable.just(wrap(incident()))
        }

        vm.changeUrgency(Urgency.LOW)

        // The update is the last call, so no reload followed it.
        val (name, args) = calls.last()
        assertEquals("updateIncidentUrgency", name)
        assertEquals("P1", args[0])
        assertEquals(Urgency.LOW, (args[1] as UpdateUrgencyWrapper).incidents.single().urgency)
        assertEquals(Urgency.LOW, vm.state.value.incident!!.urgency)
    }

    @Test
    fun failedLoadShowsTheErrorAndKeepsNoIncident() {
        // Every call fails with an IOException, including the initial load.
        answer = { _, _ -> Observable.error<IncidentWrapper>(IOException("offline")) }
        val vm = viewModel()

        // The two first() calls get different messages, loading and then failure, so each call
        // takes the next message in turn.
        val shown = runBlocking { listOf(vm.messages.first(), vm.messages.first()) }
        assertEquals(listOf(R.string.incident_details_loading, R.string.incidents_empty), shown)
        assertNull(vm.state.value.incident)
        // With no incident loaded, the urgency change sends nothing.
        vm.changeUrgency(Urgency.LOW)
        assertNull(calls.firstOrNull { it.first == "updateIncidentUrgency" })
    }

    @Test
    fun incidentsSummaryCardCountsTheTriggeredAlertsOnly() {
        // Of the counts 5, 3 and 2, only the middle 3 appears as triggeredCount, and pastCount
        // stays null.
        val counted = IncidentLegacy.Builder(incident()).setAlertCounts(IncidentLegacy.AlertCounts(5, 3, 2)).build()
        answer = { _, _ -> Observable.just(wrap(counted)) }

        val meta = viewModel().state.value.meta!!
        assertEquals(3, meta.triggeredCount)
        assertNull(meta.pastCount)
    }

    @Test
    fun responderAnswerIsSentAsTheSignedInUserAndNeedsOne() {
        val vm = viewModel()
        // With user still null, the responder update sends nothing.
        vm.updateResponderState(ResponderState.JOINED, null)
        assertNull(calls.firstOrNull { it.first == "updateResponderResponseLegacy" })

        user = User.Builder().setId("U1").build()
        // The responder call gets an empty wrapper, and every other call gets the standard
        // incident.
        answer = { name, _ ->
            if (name == "updateResponderResponseLegacy") Observable.just(IncidentResponderWrapper.Builder().build())
            else Observable.just(wrap(incident()))
        }
        vm.updateResponderState(ResponderState.DECLINED, null)

        // The call's argument list is destructured into the incident id and the request wrapper.
        val (incidentId, wrapper) = calls.single { it.first == "updateResponderResponseLegacy" }.second
        assertEquals("P1", incidentId)
        assertEquals("U1", (wrapper as ResponderResponseWrapper).userId)
        assertEquals(ResponderState.DECLINED, wrapper.state)
        // getIncident is the last call, so the model reloads the incident after the responder
        // update.
        assertEquals("getIncident", calls.last().first)
    }
}
