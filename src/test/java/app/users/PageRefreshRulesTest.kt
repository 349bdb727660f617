/*
 * Tests the page refresh against a real account store and a fake page source. useCase() chains the
 * pieces. AccountStateSource reads the saved account, and its mapper turns any input into the same
 * FeedItem. AccountStateLoader and FetchUseCase then turn that item into the fixed endpoint, which
 * RefreshUseCase passes to the page source's refresh. The fake source records each endpoint it
 * refreshes in reads and returns pageResult, so tests can see whether a refresh happened and
 * choose its result.
 */
package app.users

import account.sync.AccountStateLoader
import account.sync.AccountStateSource
import account.sync.CacheRefresher
import accounts.AccountProvider
import android.app.Application
import android.content.Context
import app.auth.session.RefreshUseCase
import app.feed.FeedItem
import app.launch.mapping.LaunchState
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.link.Endpoint
import app.links.AccountRepository
import app.model8.OnCallRequest
import app.providers.FetchUseCase
import com.evmelin.android.feature.accounts.domain.model.AccountUninitializedException
import enums.Mapper
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import page.LocalPageSource

/**
 * The page refresh of the signed-in account (RefreshUseCase, and CacheRefresher that saves the
 * account first): the account's endpoint is fetched, then its page is refreshed (published).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageRefreshRulesTest {

    private lateinit var accounts: AccountRepository
    private val endpoint = Endpoint("acme", "web", "us", "read", "Acme")
    /**
     * Every endpoint passed to refresh, in call order; an empty list means no page was refreshed.
     */
    private val reads = mutableListOf<Endpoint>()
    /**
     * What refresh returns; a test swaps it to a failure and back.
     */
    private var pageResult: Result<Any> = Result.Success("page")

    private val pages = object : LocalPageSource {
        override val state = MutableStateFlow<LaunchState>(LaunchState.Empty)
        override fun clear() {}
        // load throws, so any call to it fails the test; the use case has to go through refresh.
        override suspend fun load(endpoint: Endpoint): Result<Any> = throw AssertionError("not refreshed")
        override suspend fun refresh(endpoint: Endpoint): Result<Any> {
            reads += endpoint
            return pageResult
        }
    }

    @Before
    fun setUp() {
        // Cleared before every test, so the store holds no account unless a test saves one.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("users_refresh", Context.MODE_PRIVATE)
        prefs.edit().clear().commit()
        accounts = AccountRepository(prefs)
    }

    private fun useCase(): RefreshUseCase {
        val item = FeedItem(AccountProvider("us", "example.test"), "t", "s", "a", "d", "l", null, null, null, null, null)
        val source = AccountStateSource(accounts, object : Mapper<Any?, Any?> {
            override fun map(input: Any?): Any? = Result.Success(item)
        })
        val fetch = FetchUseCase(AccountStateLoader(source), object : Mapper<FeedItem, Endpoint> {
            override fun map(input: FeedItem): Endpoint = endpoint
        })
        return RefreshUseCase(pages, fetch)
    }

    private fun account() = OnCallRequest.OnCallRequestBuilder()
        .setName("acme")
        .setShiftId("shift-1")
        .setNotes("user-1")
        .setEndTime("access-1")
        .setReason("refresh-1")
        .setContact(AccountProvider("us", "example.test"))
        .build()

    @Test
    fun withoutAnAccountTheRefreshFailsAndNoPageIsRead() = runBlocking {
        val result = useCase().execute(Unit)

        val failure = (result as Result.Failure).failure
        // With no saved account, the failure wraps AccountUninitializedException and the page
        // source is never reached.
        assertTrue(failure is Failure.ExceptionBase && failure.throwable is AccountUninitializedException)
        assertTrue(reads.isEmpty())
    }

    @Test
    fun refreshPageSavesTheAccountThenRefreshesThePageOfItsEndpoint() = runBlocking {
        // refreshPage saves the request's account before refreshing, so the refresh finds it and
        // reads holds the mapper's single endpoint.
        CacheRefresher(accounts, useCase()).refreshPage(CacheRefresher.RefreshRequest(account()))

        assertEquals("shift-1", accounts.getAccount().shiftId)
        assertEquals(listOf(endpoint), reads)
    }

    @Test
    fun aFailedPageRefreshFailsTheRefresh() = runBlocking {
        accounts.saveAccount(account())
        val pageError = Failure.ExceptionBase(IOException("offline"))
        pageResult = Result.Failure(pageError)

        // A failed page refresh comes back as an equal Failure; after pageResult is switched back,
        // the same setup gives Success(Unit).
        assertEquals(Result.Failure(pageError), useCase().execute(Unit))
        pageResult = Result.Success("page")
        assertEquals(Result.Success(Unit), useCase().execute(Unit))
    }
}
