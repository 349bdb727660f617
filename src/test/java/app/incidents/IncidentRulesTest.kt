/*
 * Robolectric tests on the bare Application for four pieces: the IncidentUpdate-to-request mapper,
 * a minimal BaseRecyclerViewAdapter subclass, the incident card adapter and the view model's
 * reduce function. Collaborators that the code under test only holds come from stub(), a dynamic
 * proxy that throws on any call, so a test fails loudly if one of them is used.
 */
package app.incidents

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import android.widget.FrameLayout
import api.ApiProvider
import app.dravarix.ImpactingIncidentsSource
import app.incident.mapping.IncidentUpdate
import app.incidents.IncidentsAction
import app.incidents.IncidentsState
import app.incidents.IncidentsViewModel
import app.util.SchedulerProvider
import com.evmelin.api.v2.wrappers.ImpactingIncidentsWrapper
import app.links.SessionProvider
import app.remoteconfig.FeatureFlags
import app.util.IncidentSources
import com.evmelin.android.R
import com.evmelin.android.ui.incidents.IncidentCollectionAdapter
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.Service
import java.lang.reflect.Proxy
import org.joda.time.DateTime
import app.incident.mapping.UpdateIncidentMapper
import com.evmelin.android.ui.base.BaseRecyclerViewAdapter
import com.evmelin.api.v2.api.incidents.UpdateIncidentRequestDto.UpdateIncidentDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules the incident jobs rest on: how an incident update becomes the API's request, and how
 * the incident list pages (the loading row after the loaded incidents).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IncidentRulesTest {

    /**
     * JUnit makes a new test instance for each test, so this mapper carries no state between
     * tests.
     */
    private val mapper = UpdateIncidentMapper()

    @Test
    fun reassigningToAUserSendsOnlyTheAssignment() {
        // An assignee-only update yields one assignment for U1 and leaves policy and status null.
        val dto = mapper.toUpdateIncidentDto(IncidentUpdate(target = IncidentUpdate.Target.Assignee("U1")))

        assertEquals(listOf("U1"), dto.assignments!!.map { it.assignee.id })
        assertNull(dto.escalationPolicy)
        assertNull(dto.status)
    }

    @Test
    fun escalatingAndResolvingSendsPolicyAndStatus() {
        // Positional arguments give the target first and the status second.
        val dto = mapper.toUpdateIncidentDto(
            IncidentUpdate(IncidentUpdate.Target.Escalation("P7"), IncidentUpdate.Status.RESOLVED)
        )

        assertEquals("P7", dto.escalationPolicy!!.id)
        assertNull(dto.assignments)
        assertEquals(UpdateIncidentDto.IncidentStatus.RESOLVED, dto.status)
    }

    @Test(expected = IllegalStateException::class)
    fun anUpdateThatChangesNothingIsRefused() {
        // An update with neither target nor status must throw IllegalStateException.
        mapper.toUpdateIncidentDto(IncidentUpdate())
    }

    @Test
    fun theLoadingRowFollowsTheItemsWhileTheNextPageLoads() {
        val adapter = ListAdapter()
        adapter.addItems(listOf("a", "b"))

        // Loading adds one row after the two items: itemCount becomes 3 while dataCount stays 2.
        // Position 1 is an item (type 0), and position 2 is the loading row (another type).
        adapter.setLoading(true)
        assertEquals(3, adapter.itemCount)
        assertEquals(2, adapter.dataCount)
        assertEquals(0, adapter.getItemViewType(1))
        assertNotEquals(0, adapter.getItemViewType(2))

        adapter.setLoading(false)
        assertEquals(2, adapter.itemCount)
        // Clearing after loading ends leaves zero rows.
        adapter.clear()
        assertEquals(0, adapter.itemCount)
    }

    @Test
    fun aTappedIncidentCardReportsItsPositionAndShowsItsService() {
        val context = RuntimeEnvironment.getApplication()
        val tapped = mutableListOf<Int>()
        // The trailing lambda gets the tapped position; the other collaborators are throwing
        // stubs.
        val adapter = IncidentCollectionAdapter(context, stub(), stub<SessionProvider>(), stub<IncidentSources>()) { tapped += it }
        adapter.addItems(listOf(incident("P1"), incident("P2")))

        // The holder is created for position 1's view type inside a plain FrameLayout parent.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(1))
        adapter.onBindViewHolder(holder, 1)
        holder.itemView.performClick()

        // Only position 1 is reported, and the service line formats the service summary
        // "Checkout".
        assertEquals(listOf(1), tapped)
        assertEquals(
            context.getString(R.string.incident_card_text_service, "Checkout"),
            (holder as IncidentCollectionAdapter.IncidentCardHolder).serviceNameTextView.text.toString()
        )
    }

    @Test
    fun aLoadedPageReplacesTheIncidentsAndEndsLoading() {
        val viewModel = IncidentsViewModel(stub(), stub<ApiProvider>(), ImpactingIncidentsSource(stub(), SchedulerProvider()))
        // The starting state is loading, with one old incident shown.
        val loading = IncidentsState(loading = true, incidents = listOf(incident("OLD")), hasMore = false)

        // A page of two incidents with more set to true replaces OLD rather than appending to it,
        // and ends loading.
        val loaded = viewModel.reduce(loading, IncidentsAction.Loaded(ImpactingIncidentsWrapper(listOf(incident("P1"), incident("P2")), true)))
        assertEquals(listOf("P1", "P2"), loaded.incidents.map { (it as IncidentLegacy).id })
        assertEquals(true, loaded.hasMore)
        assertEquals(false, loaded.loading)

        // A page without incidents (null in the response) empties the list instead of failing.
        assertEquals(emptyList<Any>(), viewModel.reduce(loading, IncidentsAction.Loaded(ImpactingIncidentsWrapper(null, false))).incidents)
        // A failed load (Clear) ends loading and keeps what was shown.
        val cleared = viewModel.reduce(loading, IncidentsAction.Clear)
        assertEquals(false, cleared.loading)
        assertEquals(loading.incidents, cleared.incidents)
    }

    /**
     * Only the id varies; every incident is triggered, created now, titled alike and on the
     * "Checkout" service.
     */
    private fun incident(id: String): IncidentLegacy = IncidentLegacy.Builder()
        .setId(id)
        .setTitle("Checkout is down")
        .setStatus("triggered")
        .setCreatedAt(DateTime())
        .setService(Service.Builder().setSummary("Checkout").build())
        .build()

    /** An interface the adapter only holds: any call on it fails. */
    private inline fun <reified T> stub(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

    /**
     * The base constructor gets the application, nulls and 0 as they stand; only the holder
     * factory is supplied, wrapping each view in ViewHolder.
     */
    private class ListAdapter : BaseRecyclerViewAdapter(
        RuntimeEnvironment.getApplication(), null, null, 0, null
    ) {
        override fun createItemViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder = ViewHolder(view)
    }
}
