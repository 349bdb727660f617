/*
 * Tests three app parts against fakes and plain values. It checks that WebhookSubscriptionCache
 * keeps the subscriptions of a single service and never stores a failure. It checks that
 * ActionSyncSource fails only for marked parameters. It checks that InvocationTimeInfo derives its
 * finished flag, label, colour, latest timing and creation time from an invocation's state and
 * timing list. The cache test drives a queued fake whose call count shows when the cache went to
 * the api.
 */
package app.automation

import app.automation.sync.ActionSyncSource
import app.invocations.InvocationTimeInfo
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.webhooks.WebhookTarget
import app.webhooks2.WebhookSubscriptionCache
import app.webhooks3.WebhookApi
import com.evmelin.android.R
import com.evmelin.api.v2.resources.automationaction.AutomationAction
import com.evmelin.api.v2.resources.automationaction.datareference.ActionDataReference
import com.evmelin.api.v2.resources.automationaction.invocation.Invocation
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AutomationRulesTest {

    /** Hands back its queued results in order and counts the calls. */
    private class QueuedWebhookApi(vararg results: Result<List<WebhookTarget>>) : WebhookApi {
        /**
         * Results come out in the order given. An extra request beyond the queue makes removeFirst
         * throw and fails the test.
         */
        private val queue = ArrayDeque(results.toList())
        /**
         * Counts every request, so the test can tell a cached answer from a fetch.
         */
        var calls = 0
        override suspend fun getWebhookSubscriptions(): Result<List<WebhookTarget>> {
            calls++
            return queue.removeFirst()
        }
    }

    @Test
    fun subscriptionCacheKeepsOneServiceAndNeverStoresAFailure() = runBlocking {
        val first = listOf(WebhookTarget("https://a.example/hook", "S1"))
        val second = listOf(WebhookTarget("https://b.example/hook", "S2"))
        val failure = Result.Failure(Failure.ExceptionBase(RuntimeException("down")))
        // The four results are consumed by requests in this order: S1 succeeds, S2 fails, S2
        // succeeds, then S1 succeeds again.
        val api = QueuedWebhookApi(Result.Success(first), failure, Result.Success(second), Result.Success(first))
        // The same fake is passed for both constructor arguments, so every request lands on one
        // queue and one counter.
        val cache = WebhookSubscriptionCache(api, api)

        assertEquals(Result.Success(first), cache.fetchSubscriptions("S1"))
        // Same service: served from the cache, no second request.
        assertEquals(Result.Success(first), cache.fetchSubscriptions("S1"))
        // The repeated S1 call took no result from the queue.
        assertEquals(1, api.calls)
        // Another service asks the api; its failure comes back as is and leaves S1 cached.
        assertSame(failure, cache.fetchSubscriptions("S2"))
        assertEquals(Result.Success(first), cache.fetchSubscriptions("S1"))
        // Only the failing S2 call reached the api. The S1 answer after it still came from the
        // cache.
        assertEquals(2, api.calls)
        // A successful fetch for S2 replaces the one entry, so S1 is fetched again.
        assertEquals(Result.Success(second), cache.fetchSubscriptions("S2"))
        assertEquals(Result.Success(first), cache.fetchSubscriptions("S1"))
        // The successful S2 fetch and the refetch of S1 took the last two results, making four
        // calls in all.
        assertEquals(4, api.calls)
    }

    @Test
    fun localSyncActionFailsOnlyOnTheMarkedParameters() = runBlocking {
        val source = ActionSyncSource()
        // Hidden strings decode to their keys, so the failure marker is the key itself.
        assertTrue(source.invokeSyncAction("sync", "action", "{\"x\":\"jZ9k\"}") is Result.Failure)
        assertEquals(Result.Success(Unit), source.invokeSyncAction("sync", "action", "{}"))
    }

    /**
     * Builds an invocation with fixed ids and the first action type, varying only the state,
     * duration and timing list.
     */
    private fun invocation(state: String, duration: Int? = null, timing: List<Invocation.Timing> = emptyList()) = Invocation(
        actionId = "A1",
        actionSnapshot = Invocation.ActionSnapshot(ActionDataReference(), AutomationAction.ActionType.values().first(), "restart"),
        actionType = AutomationAction.ActionType.values().first(),
        duration = duration,
        id = "I1",
        metadata = Invocation.Metadata(Invocation.Metadata.Agent("U1", Invocation.Metadata.Agent.USER_TYPE)),
        state = state,
        timing = timing
    )

    @Test
    fun invocationStateDecidesFinishedLabelAndColour() {
        val completed = InvocationTimeInfo(invocation("completed"))
        assertTrue(completed.isFinished)
        assertEquals(R.string.invocation_status_completed, completed.getStatusLabel())
        assertEquals(R.color.PdInvocationCompleted, completed.getStatusColor())

        val error = InvocationTimeInfo(invocation("error"))
        assertTrue(error.isFinished)
        assertEquals(R.color.PdInvocationAborted, error.getStatusColor())

        // Queued reads as running; an unknown state is not finished and gets its own label.
        val queued = InvocationTimeInfo(invocation("queued"))
        assertFalse(queued.isFinished)
        assertEquals(R.string.invocation_status_running, queued.getStatusLabel())
        // Any state outside the known ones, such as "paused", is taken as unfinished and labelled
        // unknown.
        val odd = InvocationTimeInfo(invocation("paused"))
        assertFalse(odd.isFinished)
        assertEquals(R.string.invocation_status_unknown, odd.getStatusLabel())
    }

    @Test
    fun latestTimingIsTheNewestAndCreatedAtComesFromTheCreatedEntry() {
        val created = DateTime(2024, 1, 1, 10, 0)
        val ran = DateTime(2024, 1, 1, 10, 5)
        // The running entry is listed first and the created entry second. The newest timing is the
        // one from 10:05, and createdAt comes from the entry whose state is "created".
        val info = InvocationTimeInfo(
            invocation("running", timing = listOf(Invocation.Timing(ran, "running"), Invocation.Timing(created, "created")))
        )
        assertEquals(ran, info.getLatestTiming()?.creationTimestamp)
        assertEquals(created, info.createdAt)
    }
}
