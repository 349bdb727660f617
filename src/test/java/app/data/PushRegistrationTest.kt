/*
 * Checks FallbackLookup and SoundSyncUseCase against small fakes. FallbackLookup reads a token
 * from a LocalStore and falls back to a PushTokenProvider. SoundSyncUseCase deregisters an
 * account's endpoint through a Presenter and then removes the account through a CacheAdapter. Each
 * fake records the calls it gets: the ids written, the number of token fetches, the endpoint and
 * token pairs deregistered, and the keys removed. That lets a test assert which steps ran, not
 * only the Result that came back. Fakes are built inside each test, so their recorded lists start
 * empty, and runBlocking runs every suspend call on the test thread.
 */
package app.data

import account.sync.AccountLoader
import android.app.Application
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.link.Endpoint
import app.links.AccountStore
import app.lookup.FallbackLookup
import app.lookup.SoundSyncUseCase
import app.model8.OnCallRequest
import app.push.PushTokenProvider
import app.registration.DeviceId
import enums.Mapper
import gateway.CacheAdapter
import gateway.LocalStore
import gateway.Presenter
import gateway.RunState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The push token lookup (stored token first, else a fresh one written back) and the per-account
 * deregistration that a sign-out runs (SoundSyncUseCase): which steps run, and what a failure does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushRegistrationTest {

    /**
     * load returns whatever stored holds. loadDetail acts as the write-back in these tests: it
     * appends the id to written and returns writeResult. writeResult defaults to success, so a
     * test passes a second Result only when it wants the write to fail.
     */
    private class Store(var stored: Result<String?>, var writeResult: Result<Unit> = Result.Success(Unit)) : LocalStore {
        val written = mutableListOf<String>()
        override suspend fun load(): Result<String?> = stored
        override suspend fun loadDetail(id: String): Result<Unit> { written += id; return writeResult }
    }

    /**
     * fetch counts its calls, so a test can prove the provider was never asked (calls stays 0)
     * when the stored token is used or when the read fails.
     */
    private class Tokens(val result: PushTokenProvider.TokenResult) : PushTokenProvider {
        var calls = 0
        override suspend fun fetch(): PushTokenProvider.TokenResult { calls++; return result }
    }

    /**
     * One shared failure value. Comparing a result to it with assertEquals checks that a read
     * failure comes back equal to the one the store gave, not as some other failure.
     */
    private val failure = Result.Failure(Failure.ExceptionBase(IllegalStateException("boom")))

    @Test
    fun storedTokenWinsElseFreshTokenIsWrittenBack() = runBlocking {
        // The same provider serves every load in this test. Its call count is checked only after
        // the first load, where the stored "kept" must be returned without a fetch.
        val fresh = Tokens(PushTokenProvider.TokenResult.Success("fresh"))
        assertEquals(Result.Success("kept"), FallbackLookup(fresh, Store(Result.Success("kept"))).load(Unit))
        assertEquals(0, fresh.calls)

        // Both null and an empty string count as no stored token. Each pass uses a new Store, so
        // written must hold exactly the one fresh token from that pass.
        for (empty in listOf<String?>(null, "")) {
            val store = Store(Result.Success(empty))
            assertEquals(Result.Success("fresh"), FallbackLookup(fresh, store).load(Unit))
            assertEquals(listOf("fresh"), store.written)
        }
    }

    @Test
    fun lookupFailures() = runBlocking {
        val fresh = Tokens(PushTokenProvider.TokenResult.Success("fresh"))
        // A failed read is returned without asking for a token.
        assertEquals(failure, FallbackLookup(fresh, Store(failure)).load(Unit))
        assertEquals(0, fresh.calls)
        // A failed write fails the lookup.
        assertTrue(FallbackLookup(fresh, Store(Result.Success(null), failure)).load(Unit) is Result.Failure)
        // A failed token fetch fails it, and nothing is written.
        val store = Store(Result.Success(null))
        val broken = Tokens(PushTokenProvider.TokenResult.Failure(Exception("no token")))
        assertTrue(FallbackLookup(broken, store).load(Unit) is Result.Failure)
        assertTrue(store.written.isEmpty())
    }

    /**
     * Every lookup by id returns an account titled with that id. The other members return a
     * default account, an empty list, null or false, so only the lookup by id feeds the use case
     * here.
     */
    private class Accounts : AccountStore {
        override fun getAccount(): OnCallRequest = OnCallRequest.OnCallRequestBuilder().build()
        override fun getAccounts(): List<OnCallRequest> = emptyList()
        override fun getUserAccount(shiftId: String): OnCallRequest =
            OnCallRequest.OnCallRequestBuilder().setTitle(shiftId).build()
        override fun tokenFor(shiftId: String): String? = null
        override fun updateTokens(shiftId: String, accessToken: String?, refreshToken: String?) = false
    }

    /**
     * fetch is the deregistration call: it records the endpoint with the token and returns the
     * configured result. sendRequest throws AssertionError, so any registration attempt during
     * these tests fails them at once.
     */
    private class Gateway(val result: Result<Unit>) : Presenter {
        val deregistered = mutableListOf<Pair<Endpoint, String>>()
        override val stateFlow: StateFlow<RunState> = MutableStateFlow(RunState.Idle)
        override suspend fun fetch(entity: Endpoint, id: String): Result<Unit> { deregistered += entity to id; return result }
        override suspend fun sendRequest(entity: Endpoint, token: String, entityId: String, title: String, page: Int,
                                         defaultOption: Int, priority: String): Result<DeviceId> = throw AssertionError()
        override fun markStarted() = Unit
        override fun markStopped() = Unit
    }

    /**
     * search records each key it gets and always succeeds. The use case calls it to remove the
     * account, so removed shows whether the account was cleared.
     */
    private class Cleared : CacheAdapter {
        val removed = mutableListOf<String>()
        override suspend fun search(query: String): Result<Unit> { removed += query; return Result.Success(Unit) }
        override suspend fun loadSuggestions(id: String): Result<String?> = Result.Success(null)
        override suspend fun submitQuery(query: String, id: String): Result<Unit> = Result.Success(Unit)
    }

    /**
     * toEndpoint maps any input to this one endpoint, so the recorded deregistration pair can be
     * compared to it directly.
     */
    private val endpoint = Endpoint("sub", "us", "path", "token", "host")
    /**
     * Wraps its input in Result.Success unchanged; AccountLoader gets it as its Mapper.
     */
    private val identity = object : Mapper<Any?, Any?> { override fun map(input: Any?): Any? = Result.Success(input) }
    private val toEndpoint = object : Mapper<Any?, Any?> { override fun map(input: Any?): Any? = Result.Success(endpoint) }

    @Test
    fun deregistrationRunsOnlyWithAStoredTokenAndClearsTheAccountAfterSuccess() = runBlocking {
        val gateway = Gateway(Result.Success(Unit))
        val cleared = Cleared()
        // The store holds null, so no token is registered. The use case still returns Success but
        // must not call the gateway.
        val useCase = SoundSyncUseCase(AccountLoader(Accounts(), identity), Store(Result.Success(null)), gateway, cleared, toEndpoint)
        assertEquals(Result.Success(Unit), useCase(SoundSyncUseCase.SoundName("acct")))
        assertTrue(gateway.deregistered.isEmpty())

        // gateway and cleared are reused from the first call. That call recorded nothing, so their
        // lists show only what this call with the "tok" token did.
        val withToken = SoundSyncUseCase(AccountLoader(Accounts(), identity), Store(Result.Success("tok")), gateway, cleared, toEndpoint)
        assertEquals(Result.Success(Unit), withToken(SoundSyncUseCase.SoundName("acct")))
        assertEquals(listOf(endpoint to "tok"), gateway.deregistered)
        assertEquals(listOf("acct"), cleared.removed)
    }

    @Test
    fun failedDeregistrationIsRecoveredWithoutClearing() = runBlocking {
        val cleared = Cleared()
        // The gateway fails, yet the use case returns Success. search is never called, so the
        // account is kept.
        val useCase = SoundSyncUseCase(AccountLoader(Accounts(), identity), Store(Result.Success("tok")), Gateway(failure), cleared, toEndpoint)
        assertEquals(Result.Success(Unit), useCase(SoundSyncUseCase.SoundName("acct")))
        assertTrue(cleared.removed.isEmpty())
        // A failed token read is passed through as it is.
        val unreadable = SoundSyncUseCase(AccountLoader(Accounts(), identity), Store(failure), Gateway(Result.Success(Unit)), cleared, toEndpoint)
        assertEquals(failure, unreadable(SoundSyncUseCase.SoundName("acct")))
    }
}
