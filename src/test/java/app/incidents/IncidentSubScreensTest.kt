/*
 * Robolectric tests for the escalation view model, the add-subscriber view model and the
 * sort-order option adapter. One IncidentSources runs its primary and tertiary work at once on the
 * caller (trampoline). Its secondary source is a TestScheduler that these tests never advance.
 * noSession throws on any API access, so the loaders and the updater are subclassed to return
 * canned Observables. The view-model tests push intents or filters through a PublishSubject and
 * check the last state recorded from the states stream; the adapter tests lay out a real
 * RecyclerView and read the row bindings.
 */
package app.incidents

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiProvider
import app.chain.Session
import app.sections.ListState
import app.sections.SearchFilter
import app.sections.TeamListApi
import app.sections.UserListApi
import app.state.EscalateUiState
import app.subscriber.ui.SectionType
import app.ui.binding.IconTextRowBinding2
import app.ui.options.OptionAdapter
import app.ui.options.SortOrder
import app.util.IncidentSources
import app.util.SchedulerProvider
import com.evmelin.android.R
import com.evmelin.android.ui.incidentdetails.addsubscribers.AddSubscribersViewModel
import com.evmelin.android.ui.incidentdetails.addsubscribers.SubscriberTeamsLoader
import com.evmelin.android.ui.incidentdetails.addsubscribers.SubscriberUsersLoader
import com.evmelin.android.ui.incidentdetails.escalateincident.EscalateIncidentViewModel
import com.evmelin.android.ui.incidentdetails.escalateincident.EscalateIntent
import com.evmelin.android.ui.incidentdetails.escalateincident.EscalateState
import com.evmelin.android.ui.incidentdetails.escalateincident.EscalationPolicyLoader
import com.evmelin.android.ui.incidentdetails.escalateincident.IncidentUpdater
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.resources.EscalationPolicy
import com.evmelin.api.v2.resources.OnCall
import com.evmelin.api.v2.resources.Team
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.wrappers.EscalationPolicyWrapper
import com.evmelin.api.v2.wrappers.IncidentWrapper
import com.evmelin.api.v2.wrappers.TeamsWrapper
import com.evmelin.api.v2.wrappers.UsersWrapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The screens the incident details open: escalating an incident (its policy's levels, the answer
 * to an escalation), adding subscribers (paging users and teams) and the past incidents' sort-order
 * rows (app.ui.options.OptionAdapter).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IncidentSubScreensTest {

    /**
     * A TestScheduler runs nothing until its time is advanced, and no test here advances it.
     */
    private val polls = TestScheduler()

    private val schedulers = object : IncidentSources {
        override fun getPrimarySource(): Scheduler = Schedulers.trampoline()
        override fun getSecondarySource(): Scheduler = polls
        override fun getTertiarySource(): Scheduler = Schedulers.trampoline()
    }

    /**
     * Reading api or authApi throws, the session starts null and clear does nothing.
     */
    private val noSession = object : ApiProvider {
        override val api: PagerDutyApi get() = throw UnsupportedOperationException()
        override var session: Session? = null
        override val authApi: AuthApi get() = throw UnsupportedOperationException()
        override fun clear() {}
    }

    private fun user(id: String) = User.Builder().setId(id).build()

    private fun onCall(level: Int, who: User) = OnCall.Builder().setEscalationLevel(level).setUser(who).build()

    /**
     * Attaches the adapter to a RecyclerView with a linear layout manager and lays it out once, so
     * view holders exist for the visible positions.
     */
    private fun sortRows(adapter: OptionAdapter) = RecyclerView(RuntimeEnvironment.getApplication()).apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
        relayout()
    }

    /**
     * requestLayout marks the view dirty so the next pass picks up adapter changes; the layout
     * then uses fixed 1000 by 1000 bounds.
     */
    private fun RecyclerView.relayout() { requestLayout(); measure(0, 0); layout(0, 0, 1000, 1000) }

    /**
     * The double bang fails the test if no holder is bound at that position after layout.
     */
    private fun RecyclerView.row(position: Int) = IconTextRowBinding2.bind(findViewHolderForAdapterPosition(position)!!.itemView)

    @Test
    fun sortOrderRowsShowANewListSetAfterTheyAreShown() {
        // The list starts as x and is replaced by y after the rows are first shown, so the row
        // must rebind to show "Y".
        val adapter = OptionAdapter().apply { setItems(listOf(SortOrder.x)) }
        val rows = sortRows(adapter)
        adapter.setItems(listOf(SortOrder.y))
        rows.relayout()
        assertEquals("Y", rows.row(0).labelText.text.toString())
    }

    @Test
    fun sortOrderRowsMoveTheCheckToANewSelection() {
        val adapter = OptionAdapter().apply { setItems(listOf(SortOrder.x, SortOrder.y)) }
        val rows = sortRows(adapter)
        // Selecting index 1 after the first layout must move the leading icon: GONE on row 0 and
        // VISIBLE on row 1.
        adapter.setSelectedIndex(1)
        rows.relayout()
        assertEquals(listOf(View.GONE, View.VISIBLE), (0..1).map { rows.row(it).leadingIcon.visibility })
    }

    @Test
    fun escalateGroupsThePolicysOnCallsByLevelAndReportsTheEscalation() {
        // Three on-calls: A and C at level 1 and B at level 2, which should group into two levels.
        val policy = EscalationPolicyWrapper.Builder().setEscalationPolicy(
            EscalationPolicy.Builder().setOnCall(listOf(onCall(1, user("A")), onCall(2, user("B")), onCall(1, user("C")))).build()
        ).build()
        var escalatedTo: Int? = null
        // The loader emits Started and then PolicyLoaded synchronously, without touching the
        // session.
        val loader = object : EscalationPolicyLoader(noSession, schedulers) {
            override fun loadEscalationPolicy(incidentId: String?, includes: Array<String>): Observable<EscalateState> =
                Observable.just(EscalateState.Started, EscalateState.PolicyLoaded(policy))
        }
        // The updater records the requested level and answers Saved only for level 2, otherwise
        // Failed.
        val updater = object : IncidentUpdater(noSession, schedulers) {
            override fun updateIncident(id: String, update: IncidentWrapper): Observable<EscalateState> {
                escalatedTo = update.incident.escalationLevel
                return Observable.just(if (escalatedTo == 2) EscalateState.Saved else EscalateState.Failed)
            }
        }
        val vm = EscalateIncidentViewModel(schedulers, noSession, loader, updater)
        val intents = PublishSubject.create<EscalateIntent>()
        val states = mutableListOf<EscalateUiState>()
        // The subscription comes before processIntents, so states emitted while intents are
        // processed are recorded.
        vm.states().subscribe { states += it }
        vm.processIntents(intents)

        intents.onNext(EscalateIntent.SelectLevel("P1", true))
        // Maps each level's priority to its size; only the number of groups, 2, is asserted.
        val levels = states.last().levels.associate { it.priority to it.size }
        assertEquals(2, levels.size)
        assertFalse(states.last().showLoading)

        // Level 2 reaches the updater, which answers Saved, so the state shows escalated with the
        // saved receipt.
        intents.onNext(EscalateIntent.SelectUser("P1", 2))
        assertEquals(2, escalatedTo)
        assertTrue(states.last().escalated)
        assertEquals(R.string.escalate_incident_saved, states.last().receiptRes)

        // Level 3 makes the updater answer Failed, which clears escalated and sets the error
        // receipt.
        intents.onNext(EscalateIntent.SelectUser("P1", 3))
        assertFalse(states.last().escalated)
        assertEquals(R.string.escalate_incident_error, states.last().receiptRes)
    }

    @Test
    fun addSubscribersReplacesTheUsersOnAFreshQueryAndAppendsTheNextPage() {
        // Page numbers are recorded in the order they are requested.
        val pages = mutableListOf<Int>()
        val users = object : UserListApi {
            override fun getUsers(query: String, teamIds: Array<String>?, includes: Array<String>, page: Int, limit: Int): Observable<UsersWrapper> {
                pages += page
                // Each page holds one user, U plus the page number, and only page 0 reports more.
                return Observable.just(UsersWrapper.Builder().setUsers(listOf(user("U$page"))).setMore(page == 0).build())
            }
        }
        val teams = object : TeamListApi {
            override fun getTeams(query: String, page: Int, limit: Int): Observable<TeamsWrapper> =
                Observable.just(TeamsWrapper(listOf(Team.Builder().setId("T$page").build()), more = false))
        }
        // Trampoline for io and main makes the whole chain finish inside each onNext.
        val now = object : SchedulerProvider() {
            override fun io(): Scheduler = Schedulers.trampoline()
            override fun mainThread(): Scheduler = Schedulers.trampoline()
        }
        // The third argument is a fresh subject that never emits in this test.
        val vm = AddSubscribersViewModel(SubscriberUsersLoader(users, now), SubscriberTeamsLoader(teams, now), PublishSubject.create())
        val states = mutableListOf<ListState>()
        vm.getStates().subscribe { states += it }
        val filters = PublishSubject.create<SearchFilter>()
        vm.bind(filters)

        // A new query loads page 0 only, giving U0, and the state stays loading after a page that
        // reported more.
        filters.onNext(SearchFilter(query = "ann", type = SectionType.USERS))
        assertEquals(listOf("U0"), states.last().items.map { (it as User).id })
        assertTrue(states.last().loading)

        // The same query with selected set requests page 1 and appends it, giving U0 and U1;
        // loading ends because page 1 reports no more.
        filters.onNext(SearchFilter(query = "ann", type = SectionType.USERS, selected = true))
        assertEquals(listOf(0, 1), pages)
        assertEquals(listOf("U0", "U1"), states.last().items.map { (it as User).id })
        assertFalse(states.last().loading)
    }

    @Test
    fun addSubscribersLoadsTheNextTeamPageWhenTheTeamListHasMore() {
        val pages = mutableListOf<Int>()
        val users = object : UserListApi {
            override fun getUsers(query: String, teamIds: Array<String>?, includes: Array<String>, page: Int, limit: Int): Observable<UsersWrapper> =
                Observable.just(UsersWrapper.Builder().setUsers(listOf(user("U$page"))).setMore(false).build())
        }
        val teams = object : TeamListApi {
            override fun getTeams(query: String, page: Int, limit: Int): Observable<TeamsWrapper> {
                pages += page
                // Each page holds one team, T plus the page number, and only page 0 reports more.
                return Observable.just(TeamsWrapper(listOf(Team.Builder().setId("T$page").build()), more = page == 0))
            }
        }
        val now = object : SchedulerProvider() {
            override fun io(): Scheduler = Schedulers.trampoline()
            override fun mainThread(): Scheduler = Schedulers.trampoline()
        }
        val vm = AddSubscribersViewModel(SubscriberUsersLoader(users, now), SubscriberTeamsLoader(teams, now), PublishSubject.create())
        val states = mutableListOf<ListState>()
        vm.getStates().subscribe { states += it }
        val filters = PublishSubject.create<SearchFilter>()
        vm.bind(filters)

        // The team query and then its selected form request pages 0 and 1, and both teams end up
        // in selectedItems.
        filters.onNext(SearchFilter(query = "ops", type = SectionType.TEAMS))
        filters.onNext(SearchFilter(query = "ops", type = SectionType.TEAMS, selected = true))
        assertEquals(listOf(0, 1), pages)
        assertEquals(listOf("T0", "T1"), states.last().selectedItems.map { (it as Team).id })
    }
}
