/*
 * Builds the timeline view model through its factory provider, with two mappers that share one
 * proxied API and trampoline schedulers, so paging and state emissions finish inside the call that
 * starts them. The proxy serves incident log entries from a two-page list chosen by the requested
 * offset, records each offset, and fails every alert log-entry request. Each test picks the source
 * with the alert flag and a filter, subscribes to the state stream, and only then starts the load,
 * so no state is missed.
 */
package app.incscreens

import api.ApiProvider
import app.util.IncidentSources
import com.evmelin.android.ui.incidentdetails.details.timeline.CacheState
import com.evmelin.android.ui.incidentdetails.details.timeline.TimelineFilter
import com.evmelin.android.ui.incidentdetails.details.timeline.TimelineItemMapper
import com.evmelin.android.ui.incidentdetails.details.timeline.TimelineMapper
import com.evmelin.android.ui.incidentdetails.details.timeline.TimelineViewModel
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.resources.logentries.AnnotateLogEntry
import com.evmelin.api.v2.resources.logentries.NotifyLogEntry
import com.evmelin.api.v2.resources.logentries.ResolveLogEntry
import com.evmelin.api.v2.resources.logentries.TriggerLogEntry
import com.evmelin.api.v2.wrappers.LogEntriesWrapper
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
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * An incident's timeline (TimelineViewModel over its two log-entry sources): every page is read
 * until the last, notify entries are dropped, the notes filter keeps only notes, and a failed load
 * is shown as an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimelineTest {

    /**
     * Offsets that the incident log-entry requests asked for, in order.
     */
    private val offsets = mutableListOf<Int>()

    /**
     * Two pages of two entries each: the first says more follow and the second does not, which is
     * what ends the paging.
     */
    private val pages = listOf(
        LogEntriesWrapper.Builder().setOffset(0).setLimit(2).setMore(true).setLogEntries(listOf(
            AnnotateLogEntry.Builder().setId("note").build(),
            ResolveLogEntry.Builder().setId("resolve").build(),
        )).build(),
        LogEntriesWrapper.Builder().setOffset(2).setLimit(2).setMore(false).setLogEntries(listOf(
            TriggerLogEntry.Builder().setId("trigger").build(),
            NotifyLogEntry.Builder().setId("notify").build(),
        )).build(),
    )

    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PagerDutyApi::class.java)) { _, method, args ->
        when (method.name) {
            "getIncidentLogEntries" -> {
                // The offset is the call's third argument, and dividing it by the page size of two
                // picks the page: offset 0 serves the first page and offset 2 the second.
                val offset = args[2] as Int
                offsets.add(offset)
                Observable.just(pages[offset / 2])
            }
            "getAlertLogEntries" -> Observable.error<LogEntriesWrapper>(IllegalStateException("offline"))
            else -> throw UnsupportedOperationException(method.name)
        }
    } as PagerDutyApi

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

    /**
     * Chains the two factories: the provider takes the incident id, alert flag and filter, and the
     * factory it returns builds the view model.
     */
    private fun viewModel(alert: Boolean, filter: TimelineFilter) =
        TimelineViewModel.TimelineFactoryProvider(TimelineMapper(apiProvider, schedulers), TimelineItemMapper(apiProvider, schedulers))
            .create("P1", alert, filter)
            .create(TimelineViewModel::class.java)

    /** As the screen does: the intents are bound first, then the first load is asked for. */
    private fun load(viewModel: TimelineViewModel) {
        // A PublishSubject drops events sent before anyone subscribes, which is why the bind has
        // to come before the first event.
        val intents = PublishSubject.create<CacheState>()
        viewModel.bindIntents(intents)
        intents.onNext(CacheState.EmptyState)
    }

    @Test
    fun readsEveryPageAndDropsNotifyEntries() {
        val viewModel = viewModel(alert = false, filter = TimelineFilter.NONE)
        val states = viewModel.stateStream().test()
        load(viewModel)

        // Two requests, at offsets 0 then 2; paging stops there because the second page reports no
        // more.
        assertEquals(listOf(0, 2), offsets)
        val last = states.values().last()
        // The notify entry from the second page is missing, while the other three keep their page
        // order.
        assertEquals(listOf("note", "resolve", "trigger"), last.entries.map { it.id })
        assertFalse(last.isLoading)
        assertTrue(last.mapsFired)
        // A successful load sets mapsFired and leaves hasFired false; the failure test expects the
        // reverse.
        assertFalse(last.hasFired)
    }

    @Test
    fun theNotesFilterKeepsOnlyNotes() {
        val viewModel = viewModel(alert = false, filter = TimelineFilter.NOTES)
        val states = viewModel.stateStream().test()
        load(viewModel)

        // Of note, resolve and trigger, only the annotation survives the notes filter.
        assertEquals(listOf("note"), states.values().last().entries.map { it.id })
    }

    @Test
    fun aFailedLoadIsShownAsAnError() {
        // With the alert flag on, the view model reads the alert log entries, which the proxy
        // always fails.
        val viewModel = viewModel(alert = true, filter = TimelineFilter.NONE)
        val states = viewModel.stateStream().test()
        load(viewModel)

        val last = states.values().last()
        assertTrue(last.hasFired)
        assertFalse(last.mapsFired)
        assertTrue(last.entries.isEmpty())
    }
}
