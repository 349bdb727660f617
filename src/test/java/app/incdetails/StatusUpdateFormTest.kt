/*
 * Drives the status update view model with no screen. A PublishSubject stands in for the
 * fragment's UI events, and every emitted view state is appended to a list, so each test asserts
 * on the last state after an event. The API and its provider are JDK dynamic proxies that record
 * posted messages and updated titles and answer according to a switchable failure flag. All three
 * schedulers are trampolines, so each event's work finishes before onNext returns.
 */
package app.incdetails

import api.ApiProvider
import app.links.EventRelay
import app.util.IncidentSources
import com.evmelin.android.events.model.IncidentInfoInvalidated
import com.evmelin.android.ui.incidentdetails.statusupdate.AddStatusUpdateUiEvent
import com.evmelin.android.ui.incidentdetails.statusupdate.StatusUpdateViewModel
import com.evmelin.android.ui.incidentdetails.statusupdate.StatusUpdateViewState
import com.evmelin.api.v2.StatusMessage
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.wrappers.IncidentWrapper
import com.evmelin.api.v2.wrappers.StatusUpdatesRequestWrapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy

/**
 * The status update form's model (AddStatusUpdateFragment): a posted update closes the form, a
 * failed one shows its reason in the banner, and an edited summary is saved as the incident's
 * title and announced on the event relay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatusUpdateFormTest {

    /**
     * Each posted update as (incident id, message), taken from the first two arguments of the
     * proxied call.
     */
    private val posted = mutableListOf<Pair<String, String>>()
    private val updatedTitles = mutableListOf<String?>()
    /**
     * Switched on mid-test so the next post errors with an IOException whose message is the banner
     * text the test expects.
     */
    private var postFails = false

    /**
     * Only the two calls the view model makes are answered. Any other method throws, so an
     * unexpected API call fails the test instead of returning null.
     */
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PagerDutyApi::class.java)) { _, method, args ->
        when (method.name) {
            "addIncidentStatusUpdate" -> {
                posted += (args[0] as String) to (args[1] as StatusMessage).message
                // Observable.error drives the view model's error path. The success path gets a
                // wrapper with no content.
                if (postFails) Observable.error<StatusUpdatesRequestWrapper>(IOException("offline"))
                else Observable.just(StatusUpdatesRequestWrapper(null))
            }
            "updateIncident" -> {
                // Echoes the sent incident back as the server's answer, so the title the view
                // model sent is the one it then announces.
                val incident = (args[1] as IncidentWrapper).incident
                updatedTitles += incident?.title
                Observable.just(IncidentWrapper.Builder().setIncident(incident).build())
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as PagerDutyApi

    /**
     * Answers both the Kotlin property name and its Java getter name, so the api is reached
     * however the view model reads it.
     */
    private val provider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiProvider::class.java)) { _, method, _ ->
        when (method.name) {
            "api", "getApi" -> api
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ApiProvider

    /**
     * Trampoline schedulers run subscribed work at once on the calling thread, which keeps every
     * assertion synchronous.
     */
    private val now = object : IncidentSources {
        override fun getPrimarySource(): Scheduler = Schedulers.trampoline()
        override fun getSecondarySource(): Scheduler = Schedulers.trampoline()
        override fun getTertiarySource(): Scheduler = Schedulers.trampoline()
    }

    private val incident = IncidentLegacy.Builder().setId("P1").setTitle("Disk full").build()

    /**
     * Order matters: UI events are attached and states subscribed before Load is sent, so the
     * state produced by loading is captured too.
     */
    private fun form(relay: EventRelay = EventRelay()): Pair<PublishSubject<AddStatusUpdateUiEvent>, List<StatusUpdateViewState>> {
        val viewModel = StatusUpdateViewModel(provider, now, relay, RuntimeEnvironment.getApplication())
        val events = PublishSubject.create<AddStatusUpdateUiEvent>()
        val states = mutableListOf<StatusUpdateViewState>()
        viewModel.attachUiEvents(events)
        viewModel.states().subscribe { states += it }
        events.onNext(AddStatusUpdateUiEvent.Load(incident))
        return events to states
    }

    @Test
    fun aPostedUpdateClosesTheFormAndAFailedOneShowsWhyInTheBanner() {
        val (events, states) = form()
        events.onNext(AddStatusUpdateUiEvent.Submit("P1", "Rolling back"))
        assertEquals(listOf("P1" to "Rolling back"), posted)
        assertTrue(states.last().isStatusUpdateCreated)

        // Flipping the flag after a success checks that a failed post turns isStatusUpdateCreated
        // back to false instead of keeping the earlier true.
        postFails = true
        events.onNext(AddStatusUpdateUiEvent.Submit("P1", "Still down"))
        assertFalse(states.last().isStatusUpdateCreated)
        assertEquals("offline", states.last().bannerMessage)

        // Loading the incident again clears the banner.
        events.onNext(AddStatusUpdateUiEvent.Load(incident))
        // Equality with a default-constructed state means reloading resets every field of the
        // state, not only the banner.
        assertEquals(StatusUpdateViewState(), states.last())
    }

    @Test
    fun anEditedSummaryBecomesTheTitleAndIsAnnouncedOnTheRelay() {
        val relay = EventRelay()
        val announced = mutableListOf<IncidentInfoInvalidated>()
        relay.ofType(IncidentInfoInvalidated::class.java).subscribe { announced += it }
        val (events, states) = form(relay)

        events.onNext(AddStatusUpdateUiEvent.SummaryEdited(incident, "Disk full on db-1", null))

        // The new title is read from the incident inside the wrapper that was sent to
        // updateIncident.
        assertEquals(listOf<String?>("Disk full on db-1"), updatedTitles)
        assertEquals("Disk full on db-1", announced.single().incident.title)
        assertEquals("Summary saved", states.last().snackbarMessage)
    }
}
