/*
 * Covers data-layer rules with hand-made fakes. ItemSetMatcher and RuleChecker decide a rule from
 * required and excluded items, and FlowRunner runs a repository dispatch followed by a load.
 * FeedItemConverter and FeedRecordMapper convert feed items to OnCallRequest and back, and
 * CombinedMapper builds status items. Other tests cover the on-call window mappers, the flag
 * resolver, RequestMapper, PreferenceFlagStore and AlertIncidentFactory. Each test builds its own
 * objects; Robolectric supplies the application behind shared preferences. The Session,
 * NoRemoteConfig and Page fakes give RuleChecker fixed answers, so only the launch state decides
 * its result.
 */
package app.data

import accounts.AccountProvider
import android.app.Application
import app.R
import app.convert.detail.Detail
import app.factory3.ItemSetMatcher
import app.feed.FeedItem
import app.feed.FeedItemConverter
import app.feed.FeedRecordMapper
import app.fetch3.CombinedMapper
import app.fetch3.LabelResMapper
import app.fetch3.StatusItem
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.model6.TwoListBundle
import app.model8.OnCallRequest
import app.query.flow.FlowRunner
import enums.Mapper
import enums.UnknownEnumException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.Repository
import spotlight.DetailType
import util.marker.EmptyMarker
import android.content.Context
import app.flags.FlagRequest
import app.incident.actions3.PrefKey
import app.lifecycle.flow.PagedItems
import app.incident.mapping.Incident
import app.mapper.AlertIncidentFactory
import app.mapper.DetailModel
import account.sync.AccountStateLoader
import account.sync.AccountStateSource
import app.factory3.RuleChecker
import app.incident.actions3.ShiftTimeRange
import app.incident.actions3.Toggle
import app.launch.mapping.LaunchConfig
import app.launch.mapping.LaunchState
import app.launch.model.Ability
import app.link.Endpoint
import app.links.SessionProvider
import app.lookup2.Resolver
import app.remoteconfig.ResourceKey
import com.evmelin.api.v2.resources.User
import page.LocalPageSource
import app.mapper2.ListMapper
import app.mapper2.SectionListMapper
import app.mapping3.PreferenceFlagStore
import app.mapping3.RequestMapper
import app.oncall.EscalationPolicy2
import app.oncall.OnCallSchedule
import app.oncall.OnCallWindow
import app.oncall.OnCallWindowBase
import app.oncall.UserModel
import app.query.flow.BooleanResultResolver
import app.schedule.state.Summary
import kotlinx.coroutines.flow.first
import org.joda.time.DateTime
import org.robolectric.RuntimeEnvironment

/**
 * Rules of the data part that the jobs rest on: how a rule is matched against the loaded state,
 * how a repository action is run, how feed items travel as account requests and back, and how a
 * spotlight detail becomes a status item.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataFlowTest {

    /**
     * The required list comes first and the excluded list second; both the matcher and RuleChecker
     * read them.
     */
    private class Rule(required: List<Any>, excluded: List<Any>) : TwoListBundle(required, excluded)

    @Test
    fun ruleNeedsAllRequiredAndNoneOfTheExcludedItems() {
        val matcher = ItemSetMatcher()
        val abilities = listOf("read", "write")
        /**
         * matches takes the rule and four state lists; only the first holds items here. Required
         * "read" is present, so the rule holds; the next two fail for a missing "admin" and a
         * present excluded "write".
         */
        assertTrue(matcher.matches(Rule(listOf("read"), emptyList()), abilities, emptyList<Any>(), emptyList<Any>(), emptyList<Any>()))
        assertFalse(matcher.matches(Rule(listOf("admin"), emptyList()), abilities, emptyList<Any>(), emptyList<Any>(), emptyList<Any>()))
        assertFalse(matcher.matches(Rule(emptyList(), listOf("write")), abilities, emptyList<Any>(), emptyList<Any>(), emptyList<Any>()))
        // An empty rule holds for any state.
        assertTrue(matcher.matches(Rule(emptyList(), emptyList()), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>()))
    }

    /**
     * dispatch returns the given result, and loadState counts its calls so the test can tell
     * whether it ran after the dispatch.
     */
    private class FakeRepository(private val dispatched: Result<Any>) : Repository {
        var loads = 0
        override suspend fun dispatch(emptyMarker: EmptyMarker): Result<Any> = dispatched
        override suspend fun loadState(): Result<Any> { loads++; return Result.Success("loaded") }
        override suspend fun refreshState(): Result<Any> = Result.Success("refreshed")
        override val stateFlow: StateFlow<app.result2.Result> = MutableStateFlow(app.result2.Result.Unset.Empty)
    }

    @Test
    fun actionLoadsTheStateOnlyAfterASuccessfulDispatch() = runBlocking {
        val ok = FakeRepository(Result.Success(Unit))
        // FlowRunner returns loadState's result, not the dispatch's Success(Unit).
        assertEquals(Result.Success("loaded"), FlowRunner(ok).handle(EmptyMarker.INSTANCE))
        assertEquals(1, ok.loads)

        val failure = Result.Failure(Failure.ExceptionBase(IllegalStateException("offline")))
        val failing = FakeRepository(failure)
        // A failed dispatch is returned as it is, and loads stays 0, so no load follows a failure.
        assertEquals(failure, FlowRunner(failing).handle(EmptyMarker.INSTANCE))
        assertEquals(0, failing.loads)
    }

    private val account = AccountProvider("us", "example.test")

    /**
     * Fields are positional; thumbnail defaults to "u1" and the last argument is null.
     */
    private fun item(thumbnail: String? = "u1") = FeedItem(
        account, "name", "end", "reason", "notes", "code", thumbnail, "title", "subtitle", "description", null,
    )

    @Test
    fun feedItemSurvivesTheTripThroughAnAccountRequest() {
        val request = FeedItemConverter().toRecord(item())
        // A record made from a full item reports itself as complete.
        assertFalse(request.isIncomplete())
        // Equality with a freshly built item shows every field, account included, survives the
        // trip.
        assertEquals(Result.Success(item()), FeedRecordMapper().toResult(request))
    }

    @Test
    fun accountRequestWithoutRequiredFieldsFailsOnTheFirstMissingOne() {
        val mapper = FeedRecordMapper()
        // Rebuilds the full record through the builder, applies one edit and maps it back, so each
        // case differs from the complete record in the edited fields only.
        fun without(edit: OnCallRequest.OnCallRequestBuilder.() -> Unit) =
            mapper.toResult(OnCallRequest.OnCallRequestBuilder(FeedItemConverter().toRecord(item())).apply(edit).build())
        val noNotes = without { setNotes(null) }
        val noEndTime = without { setEndTime("") }
        assertTrue(noNotes is Result.Failure && noNotes.error is UnknownEnumException)
        // A missing note and an empty end time give different results, so the outcome depends on
        // which field is at fault.
        assertFalse(noNotes == noEndTime)
        // notes is checked before endTime, so with both missing the failure is the one for notes.
        assertEquals(noNotes, without { setNotes(null); setEndTime(null) })
    }

    /**
     * Only the type varies; the other fields, including the link and the true flag, are fixed.
     */
    private fun detail(type: DetailType) = Detail(
        "id", type, "title", "https://example.test", Detail.Link2("open", null), null, true,
    )

    @Test
    fun statusItemTakesTheTypeLabelAndFailsWithItsBadge() {
        val labels = LabelResMapper()
        val badge = StatusItem.Badge("open", null)
        // The badge mapper returns a fixed badge, so only LabelResMapper and the detail shape the
        // item.
        val combined = CombinedMapper(labels, object : Mapper<Detail, Result<StatusItem.Badge>> {
            override fun map(input: Detail) = Result.Success(badge)
        })
        val item = (combined.map(detail(DetailType.FLOW)) as Result.Success).value
        // The FLOW type maps to the string resource label_configA, stored in count.
        assertEquals(R.string.label_configA, item.count)
        assertEquals(DetailType.FLOW, item.kind)
        assertTrue(item.highlighted)

        val failure = Result.Failure(UnknownEnumException("no link"))
        val failing = CombinedMapper(labels, object : Mapper<Detail, Result<StatusItem.Badge>> {
            override fun map(input: Detail) = failure
        })
        // A failing badge mapper's failure is returned unchanged as the whole result.
        assertEquals(failure, failing.map(detail(DetailType.STARTUP)))
    }

    @Test
    fun onCallWindowsBecomeWidgetWindowsKeepingTheirEndAndPolicy() {
        val end = DateTime(2024, 1, 2, 0, 0)
        val user = UserModel.UserReference("u1", "Ann")
        val policy = EscalationPolicy2.PolicyReference("p1", "Primary")
        val schedule = OnCallSchedule.ScheduleReference("s1", "Week")
        // The window is built with level 2, a null second field, the end time, and user, policy
        // and schedule references.
        val window = ListMapper().map(
            PagedItems(listOf(OnCallWindowBase.StandardWindow(2, null, end, user, policy, schedule)))
        ).single()
        // On the mapped window, policy holds the end time, until the policy reference and from the
        // schedule reference, and level is kept.
        assertEquals(end, window.policy)
        assertEquals("p1", window.until.id)
        assertEquals("s1", window.from?.id)
        assertEquals(2, window.level)
        // Full users and policies reduce to the same references; a missing schedule stays missing.
        val full = SectionListMapper().map(PagedItems(listOf(OnCallWindow(
            1, null, null, UserModel.UserReference("u2", "Bo"),
            EscalationPolicy2.FullPolicy("p2", "Backup", "Backup", emptyList(), emptyList(), 1, emptyList(), null, null),
            null,
        )))).single()
        // A full policy reduces to a reference with its id, and a null schedule leaves from null.
        assertEquals("p2", full.until.id)
        assertEquals(null, full.from)
    }

    @Test
    fun onlyAnExplicitFalseDisablesAndOnlyTheEmptyRequestHasAKey() = runBlocking {
        val resolver = BooleanResultResolver()
        // A null enabled counts as enabled; only an explicit false disables.
        assertTrue(resolver.load(Summary.Flags(enabled = null)))
        assertFalse(resolver.load(Summary.Flags(enabled = false)))

        val other = object : FlagRequest("other") {}
        // RequestMapper gives PrefKey.EMPTY for FlagRequest.Empty and a Failure for any other
        // request.
        assertEquals(Result.Success(PrefKey.EMPTY), RequestMapper().map(FlagRequest.Empty))
        assertTrue(RequestMapper().map(other) is Result.Failure)
    }

    @Test
    fun storedFlagIsReadBackAndUnknownRequestsFail() = runBlocking {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("flags", Context.MODE_PRIVATE)
        // The store reads and writes under the key RequestMapper gives. The preferences file
        // starts empty, so the first read is false.
        val store = PreferenceFlagStore(prefs, RequestMapper())
        assertFalse(store.mapPayload(FlagRequest.Empty).first())
        // Writing true succeeds, and the next read returns the stored true.
        assertEquals(Result.Success(Unit), store.mapResult(FlagRequest.Empty, true))
        assertTrue(store.mapPayload(FlagRequest.Empty).first())
        // A request with no key fails on write instead of storing anything.
        assertTrue(store.mapResult(object : FlagRequest("other") {}, true) is Result.Failure)
    }

    /**
     * Each responder has the given state, the user id "u-" plus the name, and incident i1.
     */
    private fun responder(name: String, state: Incident.IncidentResponder.ResponderState) = Incident.IncidentResponder(
        state, Incident.IncidentResponder.ResponderUser("u-$name", name), Incident.IncidentResponder.ResponderIncident("i1", null),
        null, "", "", null,
    )

    @Test
    fun incidentRowShowsTheSignedInUsersResponderStateAndStatus() {
        val incident = Incident(
            id = "i1", integrationName = "", summary = "s", title = "t",
            status = Incident.IncidentStatus.Acknowledged,
            incidentsResponders = listOf(
                responder("Bo", Incident.IncidentResponder.ResponderState.Declined),
                responder("Ann", Incident.IncidentResponder.ResponderState.Joined),
            ),
        )
        // The factory matches the responder by user name: Ann's Joined state gives ACCEPTED, and
        // the Acknowledged status gives ACTIVE.
        val row = AlertIncidentFactory("Ann").toEntity(incident)
        assertEquals(DetailModel.Source.ACCEPTED, row.source)
        assertEquals(DetailModel.Kind.ACTIVE, row.kind)
        assertTrue(row.hasContent)
        // No name, or a name nobody responds under, gives NONE.
        assertEquals(DetailModel.Source.NONE, AlertIncidentFactory(null).toEntity(incident).source)
        assertEquals(DetailModel.Source.NONE, AlertIncidentFactory("Cy").toEntity(incident).source)
        // An Unknown status gives OTHER, while the responder match is unchanged.
        assertEquals(DetailModel.Kind.OTHER, AlertIncidentFactory("Ann").toEntity(incident.copy(status = Incident.IncidentStatus.Unknown)).kind)
    }

    /**
     * Returns an empty account and no user, and ignores every write, so account state adds nothing
     * to the check.
     */
    private class Session : SessionProvider {
        override fun getAccount() = OnCallRequest.OnCallRequestBuilder().build()
        override fun saveAccount(account: OnCallRequest) = Unit
        override fun getUser(): User? = null
        override fun setUser(user: User?) = Unit
        override fun setTimeRange(range: ShiftTimeRange) = Unit
        override fun removeAccount(shiftId: String) = Unit
    }

    /**
     * Handles no key, succeeds with empty or false values, and fails resolveAs.
     */
    private object NoRemoteConfig : Resolver {
        override fun canHandle(resourceKey: ResourceKey, namePair: Resolver.NamePair?) = false
        override suspend fun resolve(resourceKey: ResourceKey, namePair: Resolver.NamePair?, isRelatedResource: Boolean) = Result.Success("")
        override suspend fun resolveAll(resourceKey: ResourceKey, namePair: Resolver.NamePair?, isRelatedResource: Boolean) = Result.Success(false)
        override suspend fun lookup(namePair: Resolver.NamePair?) = Result.Success(Unit)
        override suspend fun <T> resolveAs(resourceKey: ResourceKey, clazz: Class<T>, namePair: Resolver.NamePair?): Result<T> =
            Result.Failure(Failure.ExceptionBase(null))
    }

    /**
     * Holds the launch state in a flow that clear() resets to Empty; load and refresh succeed
     * without changing it.
     */
    private class Page(initial: LaunchState) : LocalPageSource {
        override val state = MutableStateFlow(initial)
        override fun clear() { state.value = LaunchState.Empty }
        override suspend fun load(endpoint: Endpoint): Result<Any> = Result.Success(Unit)
        override suspend fun refresh(endpoint: Endpoint): Result<Any> = Result.Success(Unit)
    }

    @Test
    fun ruleHoldsOnlyAgainstTheLoadedLaunchConfiguration() {
        // The account loader maps every input to null.
        val accounts = AccountStateLoader(AccountStateSource(Session(), object : Mapper<Any?, Any?> {
            override fun map(input: Any?) = null
        }))
        // The loaded launch offers ability x and toggle ON.
        val launch = LaunchConfig(LaunchConfig.LaunchDetails("k", "l", "s"), abilities = listOf(Ability.x), toggles = listOf(Toggle.ON))
        val page = Page(LaunchState.Loaded(launch))
        val checker = RuleChecker(NoRemoteConfig, page, accounts, ItemSetMatcher())
        // The rule is checked against the loaded launch abilities. x is present, so it holds; y is
        // absent and x is excluded in the next two rules, so both fail.
        assertTrue(checker.check(Rule(listOf(Ability.x), emptyList())))
        assertFalse(checker.check(Rule(listOf(Ability.y), emptyList())))
        assertFalse(checker.check(Rule(emptyList(), listOf(Ability.x))))
        // Before the configuration is loaded (or after it is cleared) no rule holds, not even an empty one.
        page.clear()
        // After clear the launch state is Empty, and even the empty rule fails, unlike
        // ItemSetMatcher on empty lists above.
        assertFalse(checker.check(Rule(emptyList(), emptyList())))
    }
}
