/*
 * Checks RemoteRepository with two recording RemoteDataSource instances and a recording CacheApi.
 * The chosen source depends on the static PagerDutyApplication.initialized flag. That flag is
 * shared by every test in the process, so it is set before use and reset after each test.
 */
package app.data

import android.app.Application
import app.cache6.RemoteRepository
import app.expiry.CacheApi
import app.identifier.Identifier
import app.incident.FakeIncidentService
import app.incident.RemoteDataSource
import app.lifecycle.flow.Result
import com.evmelin.android.PagerDutyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Which incident source RemoteRepository sends a call to (the first one, or the second while the
 * app's flag is set), and that its cached reads go to the cache under the incident's Identifier.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncidentSourceRoutingTest {

    /**
     * All members are delegated to FakeIncidentService. Only cancelTask is overridden, to append
     * "tag:incidentId" to a list, so the order of the list shows which source took each call.
     */
    private class Tagged(private val tag: String, val calls: MutableList<String>) : RemoteDataSource by FakeIncidentService() {
        override suspend fun cancelTask(endpoint: app.link.Endpoint, incidentId: String): Result<Unit> {
            calls += "$tag:$incidentId"
            return Result.Success(Unit)
        }
    }

    /**
     * Each method records its key and second argument, then returns a distinct value. That way the
     * return value shows which cache method the repository called.
     */
    private class Cache(val reads: MutableList<Any>) : CacheApi {
        /**
         * The key is stored as given, so the comparison below only passes if the repository wraps
         * the id before passing it on.
         */
        override suspend fun get(key: Any, policy: CacheApi.ReadPolicy): Any? { reads.addAll(listOf(key, policy)); return "got" }
        override fun observe(key: Any, refresh: Boolean): Flow<Any?> { reads.addAll(listOf(key, refresh)); return flowOf("seen") }
        override suspend fun refresh(key: Any, refresh: Boolean): Any? { reads.addAll(listOf(key, refresh)); return "fresh" }
    }

    private val endpoint = app.link.Endpoint("n", "t", "r", "s", "l")

    @After
    fun resetFlag() {
        // The flag is static, so leaving it set would reroute calls in later tests.
        PagerDutyApplication.initialized = false
    }

    @Test
    fun callsGoToTheSecondSourceOnlyWhileTheFlagIsSet() = runBlocking {
        val calls = mutableListOf<String>()
        val repository = RemoteRepository(Tagged("first", calls), Tagged("second", calls), Cache(mutableListOf()))
        // Set explicitly so the result doesn't depend on which test ran before.
        PagerDutyApplication.initialized = false
        repository.cancelTask(endpoint, "a")
        PagerDutyApplication.initialized = true
        repository.cancelTask(endpoint, "b")
        // "a" was sent with the flag false and reached the first source. "b" was sent with it true
        // and reached the second.
        assertEquals(listOf("first:a", "second:b"), calls)
    }

    @Test
    fun cachedReadsUseTheIncidentIdentifier() = runBlocking {
        val reads = mutableListOf<Any>()
        val repository = RemoteRepository(Tagged("first", mutableListOf()), Tagged("second", mutableListOf()), Cache(reads))
        // refreshData goes to the cache's refresh, hence "fresh". remove goes to get with the
        // given policy, hence "got".
        assertEquals("fresh", repository.refreshData("x", true))
        assertEquals("got", repository.remove("y", CacheApi.ReadPolicy.FAILED))
        repository.observeStages("z", false)
        // Each plain id reaches the cache wrapped in Identifier, which must compare equal by its
        // value.
        assertEquals(listOf(Identifier("x"), true, Identifier("y"), CacheApi.ReadPolicy.FAILED, Identifier("z"), false), reads)
    }
}
