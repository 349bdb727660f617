/*
 * Drives GlanceUpdateHandler.runAction with Action values against an in-memory ItemRepository,
 * then decodes the written preferences with OnCallsGlanceState.fromPreferences, as the widget
 * does. MemoryStore keeps one Preferences value in a MutableStateFlow: observeItems exposes it,
 * and fetchItems is the write that replaces it. Its fail switch makes a write return a failure
 * without touching the value. Each test builds a fresh store and handler, so no state carries over
 * between tests.
 */
package app.oncall

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import app.glance.GlanceUpdateHandler
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.mapper2.Action
import app.mapper2.CacheState2
import app.mapper2.Model
import app.repository.ItemRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import state.OnCallsGlanceState

/** The on-call widget's refresh: what GlanceUpdateHandler stores for each outcome, and how the widget reads it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnCallWidgetStateTest {

    /**
     * fail is a var so a test can switch it on after earlier writes have succeeded.
     */
    private class MemoryStore(var fail: Boolean = false) : ItemRepository {
        /**
         * Starts empty, and fromPreferences reads empty preferences as Loading.
         */
        val data = MutableStateFlow(emptyPreferences())
        override fun observeItems(): Flow<Preferences> = data
        /**
         * The handler passes the whole new Preferences; success replaces the value outright, with
         * no merge.
         */
        override suspend fun fetchItems(state: Preferences): Result<Unit> {
            // Returns before the assignment, so data keeps the very object it held before.
            if (fail) return Result.Failure(Failure.ExceptionBase(IllegalStateException("disk full")))
            data.value = state
            return Result.Success(Unit)
        }
    }

    /**
     * Fixed level 1, user U1/Ann and policy P1 "Primary policy"; a null schedule leaves out the
     * schedule item, otherwise it is S1 with the given name.
     */
    private fun window(start: DateTime?, end: DateTime?, schedule: String?) = Model.OnCall.Window(
        start, end, 1,
        Model.OnCall.Window.UserRef("U1", "Ann"),
        Model.OnCall.Window.Ref("P1", "Primary policy"),
        schedule?.let { CacheState2.Success.Content.Item("S1", it) },
    )

    @Test
    fun storedWindowsAreReadBackAsLoadedEntries() = runBlocking {
        val store = MemoryStore()
        val handler = GlanceUpdateHandler(store, RuntimeEnvironment.getApplication())
        val start = DateTime(2026, 1, 5, 9, 0)
        val end = DateTime(2026, 1, 6, 9, 0)

        // One action stores both windows; the read-back keeps their order.
        handler.runAction(Action.Stored(listOf(window(start, end, "Week rota"), window(null, null, null))))

        // The cast fails unless the stored state decodes as Loaded.
        val state = OnCallsGlanceState.fromPreferences(store.data.value) as OnCallsGlanceState.Loaded
        assertEquals(2, state.onCalls.size)
        val timed = state.onCalls[0]
        // Comparing millis checks the instant alone, whereas Joda's DateTime equality would also
        // require the same zone and chronology.
        assertEquals(start.millis, timed.start!!.millis)
        assertEquals(end.millis, timed.end!!.millis)
        assertEquals("Week rota", timed.schedule.name)
        // The policy name comes back as detail even when a schedule names the entry.
        assertEquals("Primary policy", timed.detail)
        // Without a schedule the policy names the entry; without start and end it has no time range.
        val always = state.onCalls[1]
        assertEquals("Primary policy", always.schedule.name)
        assertNull(always.timeRange)
    }

    @Test
    fun failureKindsBecomeReasonsAndNothingStoredIsLoading() = runBlocking {
        val store = MemoryStore()
        val handler = GlanceUpdateHandler(store, RuntimeEnvironment.getApplication())
        // Read before any action: Loading is expected as the one shared object.
        assertSame(OnCallsGlanceState.Loading, OnCallsGlanceState.fromPreferences(store.data.value))

        // values() runs in declaration order, and each failure overwrites the previous one before
        // it is read back, so the list pairs the kinds in order with the reasons below.
        val reasons = Action.Kind.values().map { kind ->
            handler.runAction(Action.Failed(kind))
            (OnCallsGlanceState.fromPreferences(store.data.value) as OnCallsGlanceState.Failure).reason
        }
        assertEquals(
            listOf(
                OnCallsGlanceState.Failure.Reason.SESSION_REQUIRED,
                OnCallsGlanceState.Failure.Reason.SKIPPED,
                OnCallsGlanceState.Failure.Reason.ERROR,
            ),
            reasons,
        )
    }

    @Test
    fun aFailedWriteIsReturnedAndKeepsTheOldState() = runBlocking {
        val store = MemoryStore()
        val handler = GlanceUpdateHandler(store, RuntimeEnvironment.getApplication())
        // A first, successful write, so there is a stored state to keep.
        handler.runAction(Action.Failed(Action.Kind.THIRD))
        // Keeps the object itself, for the identity check after the failed write.
        val before = store.data.value
        store.fail = true

        val result = handler.runAction(Action.Stored(emptyList()))

        assertTrue(result is Result.Failure)
        // assertSame proves the earlier Preferences object was never replaced.
        assertSame(before, store.data.value)
    }
}
