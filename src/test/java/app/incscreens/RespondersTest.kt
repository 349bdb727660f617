/*
 * Drives the responder list view model end to end against two reflective proxies, one for the API
 * interface and one for its provider. Every scheduler is set to trampoline, so each state is
 * emitted on the test thread before the call that caused it returns. Any API method other than the
 * incident fetch throws, and each fetched id is recorded in requested. The state stream is
 * subscribed before the click relay is bound, so the test sees every state from the refresh
 * onward.
 */
package app.incscreens

import api.ApiProvider
import app.automation.CardText
import app.util.IncidentSources
import com.evmelin.android.ui.incidentdetails.details.responders.all.ResponderClickEvent
import com.evmelin.android.ui.incidentdetails.details.responders.all.ResponderListViewModel
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.resources.ExtendedResource
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.IncidentResponder
import com.evmelin.api.v2.wrappers.IncidentWrapper
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * An incident's responders (ResponderListViewModel over app.pages.IncidentRepository): the
 * incident is loaded by the id the screen refreshes with, responders are listed by state (unknown
 * states dropped) and the pending ones are counted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RespondersTest {

    /**
     * Ids passed to the incident fetch, in call order; a single entry shows the refresh triggered
     * exactly one fetch.
     */
    private val requested = mutableListOf<String>()

    /**
     * Builds a responder whose id also feeds its summary and avatar, so each row field can be
     * traced back to the responder it came from.
     */
    private fun responder(id: String, state: String?) = IncidentResponder.Builder()
        .setResponder(ExtendedResource.Builder().setId(id).setSummary("user $id").setAvatarUrl("https://avatar.test/$id").build())
        .setState(state)
        .setUpdatedAt(DateTime.now())
        .build()

    /**
     * Each id equals its state, so the header check below holds whether rows are labelled by id or
     * by state; the second entry's state is not one the screen recognises and must be dropped.
     */
    private val incident = IncidentLegacy.Builder().setId("P1").setIncidentsResponders(listOf(
        responder("pending", "pending"),
        responder("unknown", "something else"),
        responder("joined", "joined"),
        responder("declined", "declined"),
    )).build()

    /**
     * Returns the same incident whatever id is asked for, so only requested shows which id the
     * screen used.
     */
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PagerDutyApi::class.java)) { _, method, args ->
        when (method.name) {
            "getIncident" -> {
                requested.add(args[0] as String)
                Observable.just(IncidentWrapper.Builder().setIncident(incident).build())
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as PagerDutyApi

    /**
     * Both the property name and its getter form are matched, so the lookup answers whichever way
     * the caller reaches it.
     */
    private val apiProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiProvider::class.java)) { _, method, _ ->
        when (method.name) {
            "api", "getApi" -> api
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ApiProvider

    private val schedulers = object : IncidentSources {
        override fun getPrimarySource(): Scheduler = Schedulers.trampoline()
        override fun getSecondarySource(): Scheduler = Schedulers.trampoline()
        override fun getTertiarySource(): Scheduler = Schedulers.trampoline()
    }

    @Test
    fun listsRespondersByStateAndCountsThePendingOnes() {
        val viewModel = ResponderListViewModel.ViewModelFactory(
            app.pages.IncidentRepository(apiProvider, schedulers),
            RuntimeEnvironment.getApplication().resources,
            schedulers
        ).create(ResponderListViewModel::class.java)
        val states = viewModel.observeState().test()
        val clicks = PublishRelay.create<ResponderClickEvent>()
        viewModel.bind(clicks)
        clicks.accept(ResponderClickEvent.Refresh("P1"))

        states.assertNoErrors()
        assertEquals(listOf("P1"), requested)
        val last = states.values().last()
        val rows = last.source!!.items.map { it as CardText }
        // Pending came first in the input but is listed last: rows follow joined, declined,
        // pending rather than input order.
        assertEquals(listOf("joined", "declined", "pending"), rows.map { it.header })
        assertEquals("https://avatar.test/joined", rows[0].subtitle)
        assertEquals("user declined", rows[1].description)
        // Only one responder is pending, and that is the count the state carries as limit.
        assertEquals(1, last.limit)
        assertFalse(last.enabled)
        assertFalse(last.verbose)
    }
}
