/*
 * Builds a real ConsentViewModel over a preferences DataStore in a temporary folder, a stub
 * remote-config source whose booleans come from the remote map, and a fixed page source that
 * reports user u1 as loaded, then drives it through load, toggle, reorder and submit. Each test
 * calls viewModel() for a fresh instance, so a store write or flag change made before that call is
 * what the new instance first loads. Results are read from vm.state, from the first non-empty list
 * of messages, or straight from the store's two lists for u1, and every wait is bounded by a
 * five-second timeout. Whether a submit can get a session depends on signIn() having saved an
 * account first.
 */
package app.reorder

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import account.sync.AccountStateLoader
import account.sync.AccountStateSource
import accounts.AccountProvider
import app.auth.session.PageFlowSource
import app.auth.session.RefreshWrapper
import app.auth.session.SessionGuard
import app.auth.session.SessionRefresher
import app.consent.ConsentViewModel
import app.factory.DependencyFactory
import app.feed.FeedItem
import app.fetch.CombinedItemsRepository
import app.fetch.ListLoader
import app.launch.mapping.LaunchConfig
import app.launch.mapping.LaunchState
import app.lifecycle.flow.Result
import app.link.Endpoint
import app.links.AccountRepository
import app.mapping.SelectedItem
import app.mapping.SelectedItem.Kind
import app.mapping.SnapshotMapper
import app.mapping.SnapshotReverseMapper
import app.pagecache.ModeListCache
import app.parse.EnumListParser
import app.parse.EnumNameJoiner
import app.parse.ExternalMode
import app.query.flow.BooleanResultResolver
import app.query.flow.StartHandler
import app.remoteconfig.FeatureFlags2
import app.remoteconfig.RemoteConfigSource
import app.remoteconfig.ResourceKey
import app.schedule.state.FlagsMapper
import com.evmelin.android.R
import enums.Mapper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import mapping.ModeToInternalMapper
import mapping.ModeToPublicMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import page.LocalPageSource
import ui.messages.Message

/**
 * The reorder dialog's view model over the user's stored mode lists: it shows the stored order
 * (modes behind an off flag hidden, the full list while none is stored), moves a mode between the
 * groups, saves the new order for the signed-in user, and saves nothing with an empty first group
 * or without a session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReorderModesTest {

    /**
     * TemporaryFolder gives each test its own directory, so the DataStore file written by one test
     * is not read by the next.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Holds the saved account; signIn() writes one, and a test that skips it submits with no
     * account to refresh.
     */
    private val accounts = AccountRepository(context.getSharedPreferences("reorder-test", Context.MODE_PRIVATE))
    /**
     * Remote flag values per key; getBoolean answers false for any key not put here, and the first
     * test turns SHOW_LEGACY on here to reveal FOURTH.
     */
    private val remote = mutableMapOf<ResourceKey, Boolean>()
    /**
     * The stub's setDefaults and fetchAndApply do nothing and every string is empty, so only the
     * booleans in remote vary between runs.
     */
    private val flags = FeatureFlags2(object : RemoteConfigSource {
        override fun setDefaults() = Unit
        override fun getBoolean(key: ResourceKey) = remote[key] ?: false
        override fun getString(key: ResourceKey) = ""
        override fun fetchAndApply(languageKey: String, countryKey: String) = Unit
    }, context.getSharedPreferences("reorder-flags", Context.MODE_PRIVATE))
    /**
     * The DataStore and the view model both run on this scope; its SupervisorJob keeps one failed
     * child from cancelling the rest, and tearDown cancels it after each test.
     */
    private val io = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Mode lists live in one preferences file inside the temporary folder, with EnumNameJoiner and
     * EnumListParser given to the cache as its joiner and parser.
     */
    private val store = ModeListCache(
        PreferenceDataStoreFactory.create(scope = io) { File(folder.root, "modes.preferences_pb") },
        EnumNameJoiner(), EnumListParser()
    )

    /** The launch page of user "u1" is loaded. */
    private val page = object : LocalPageSource {
        // Fixed at Loaded for user u1, so every read and write through the page in these tests is
        // keyed by u1.
        override val state: StateFlow<LaunchState> =
            MutableStateFlow(LaunchState.Loaded(LaunchConfig(LaunchConfig.LaunchDetails("u1", "User", "user"))))
        override fun clear() {}
        // load and refresh throw, so any path that tries to fetch the page fails the test instead
        // of passing unnoticed.
        override suspend fun load(endpoint: Endpoint): Result<Any> = throw AssertionError("not reached")
        override suspend fun refresh(endpoint: Endpoint): Result<Any> = throw AssertionError("not reached")
    }

    /**
     * Cancelling io stops the DataStore and any coroutines the view model started on it.
     */
    @After
    fun tearDown() = io.cancel()

    /**
     * Wires the view model from hand-built parts: CombinedItemsRepository reads the stored lists
     * through the page source and flags, and ListLoader writes through a SessionGuard whose
     * refresher loads the account state. The unchecked cast lets ModeToInternalMapper be passed as
     * an untyped Mapper.
     */
    @Suppress("UNCHECKED_CAST")
    private fun viewModel(): ConsentViewModel {
        val feed = FeedItem(AccountProvider("us", "localhost"), "t", "s", "a", "d", "l", null, null, null, null, null)
        // Any account-state lookup maps to a success holding the fixed feed item above.
        val stateLoader = AccountStateLoader(AccountStateSource(accounts, object : Mapper<Any?, Any?> {
            override fun map(input: Any?): Any? = Result.Success(feed)
        }))
        val factory = DependencyFactory()
        // The refresher gets the account-state loader and the page source; its remaining parts
        // come from DependencyFactory.
        val refresher = SessionRefresher(
            stateLoader, page, factory.createMerger(factory.createListener(), factory.createHolder(), FlagsMapper()),
            factory.createPair(StartHandler(), BooleanResultResolver()), factory.createDefaultSource()
        )
        return ConsentViewModel(
            io,
            CombinedItemsRepository(store, PageFlowSource(page), ModeToPublicMapper(), flags),
            ListLoader(store, SessionGuard(RefreshWrapper(refresher)), ModeToInternalMapper() as Mapper<Any?, Any?>),
            SnapshotMapper(), SnapshotReverseMapper()
        )
    }

    /**
     * Saves an account with access and refresh tokens, giving SessionGuard a session to refresh
     * when the second test submits.
     */
    private fun signIn() = accounts.saveAccount(
        accounts.createRequest("user", "access", "refresh", AccountProvider("us", "localhost"), "android", "code")
    )

    /**
     * Skips state values whose first group is empty and returns the first one that has items;
     * after five seconds withTimeout throws instead.
     */
    private fun loaded(vm: ConsentViewModel): SelectedItem = runBlocking {
        withTimeout(5000) { vm.state.first { it.primaryItems.isNotEmpty() } }
    }

    private fun nextMessage(vm: ConsentViewModel): Any = runBlocking {
        // messages() emits lists; this returns the first element of the first non-empty list, so
        // an empty list emitted before the effect is skipped.
        withTimeout(5000) { (vm.messages().first { (it as List<*>).isNotEmpty() } as List<*>).first()!! }
    }

    private fun stored(): Pair<List<Any>, List<Any>> = runBlocking {
        // Reads u1's first and second stored lists straight from the cache, without going through
        // the view model.
        withTimeout(5000) { store.openSource("u1").first().items to store.openSecondary("u1").first().items }
    }

    @Test
    fun theStoredOrderIsShownWithFlaggedModesHiddenUntilTheirFlagIsOn() = runBlocking {
        // Nothing stored: every mode whose flag allows it, in order.
        assertEquals(SelectedItem(listOf(Kind.FIRST, Kind.SECOND, Kind.THIRD), listOf()), loaded(viewModel()))

        // Writes u1's order directly: FOURTH, THIRD, FIRST in the first group and SECOND in the
        // second.
        store.fetch("u1", listOf(ExternalMode.FOURTH, ExternalMode.THIRD, ExternalMode.FIRST), listOf(ExternalMode.SECOND))
        // A fresh view model shows the stored order with FOURTH dropped, since SHOW_LEGACY is
        // still false.
        assertEquals(SelectedItem(listOf(Kind.THIRD, Kind.FIRST), listOf(Kind.SECOND)), loaded(viewModel()))
        remote[ResourceKey.SHOW_LEGACY] = true
        // With the flag on, another fresh view model shows FOURTH in its stored place at the head.
        assertEquals(SelectedItem(listOf(Kind.FOURTH, Kind.THIRD, Kind.FIRST), listOf(Kind.SECOND)), loaded(viewModel()))
    }

    @Test
    fun aToggledAndMovedOrderIsSavedForTheSignedInUser() {
        // Signed in first, so the submit below has a session to refresh.
        signIn()
        val vm = viewModel()
        loaded(vm)
        // Toggling SECOND moves it out of the first group into the second; the first group closes
        // up to FIRST, THIRD.
        vm.toggleOption(Kind.SECOND.name)
        assertEquals(SelectedItem(listOf(Kind.FIRST, Kind.THIRD), listOf(Kind.SECOND)), vm.state.value)
        // updateState replaces both groups at once, here swapping FIRST and THIRD.
        vm.updateState(SelectedItem(listOf(Kind.THIRD, Kind.FIRST), listOf(Kind.SECOND)))

        vm.submit()

        // Dismiss as the first effect marks a completed save; the store then holds the external
        // modes in the new order for u1.
        assertEquals(ConsentViewModel.Effect.Dismiss, nextMessage(vm))
        assertEquals(listOf(ExternalMode.THIRD, ExternalMode.FIRST) to listOf(ExternalMode.SECOND), stored())
    }

    @Test
    fun nothingIsSavedWithAnEmptyFirstGroupOrWithoutASession() {
        val vm = viewModel()
        loaded(vm)
        // No account is saved in this test, and this first state leaves the first group empty with
        // all three modes in the second.
        vm.updateState(SelectedItem(listOf(), listOf(Kind.FIRST, Kind.SECOND, Kind.THIRD)))
        vm.submit()
        val empty = nextMessage(vm) as ConsentViewModel.Effect.ShowMessage
        assertEquals(R.string.Invalid_Prerequisites_Cancelled, (empty.message as Message.ResourceText).resId)
        // Consuming the effect by its uuid clears it, so the next nextMessage call waits for a new
        // effect instead of returning this one again.
        vm.consume(empty.uuid)

        // No account is signed in, so the session can't be refreshed.
        vm.updateState(SelectedItem(listOf(Kind.SECOND), listOf(Kind.FIRST)))
        // The groups are valid this time, so the submit gets past that check and fails only on the
        // missing session.
        vm.submit()
        val failed = nextMessage(vm) as ConsentViewModel.Effect.ShowMessage
        assertEquals(R.string.Saving_Error, (failed.message as Message.ResourceText).resId)
        // The stored source for u1 still reports enabled, as it did before any submit.
        assertTrue(runBlocking { store.openSource("u1").first().enabled })
    }
}
