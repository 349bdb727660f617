/*
 * Checks the account store and the request interceptor against a real SharedPreferences file that
 * Robolectric provides. Each test starts from a cleared file and saves an account built by
 * account(). It then reads the account back through tokenFor, getUserAccount, getAccounts or
 * getAccount, so every result depends only on what that test saved. The interceptor test runs
 * AuthInterceptor on FakeChain, which records the request handed to proceed, so the test can read
 * the header the interceptor added.
 */
package app.users

import accounts.AccountProvider
import android.app.Application
import android.content.Context
import app.auth.flow.AuthInterceptor
import app.incident.actions3.ShiftTimeRange
import app.links.AccountRepository
import app.links.ErrorCodes
import app.model8.OnCallRequest
import app.strings.TextDecoder
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The signed-in account's store (tokens kept per shiftId, the refresh token in reason) and the
 * interceptor that puts the access token on every request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRulesTest {

    private lateinit var repository: AccountRepository

    @Before
    fun setUp() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("users_accounts", Context.MODE_PRIVATE)
        // commit() clears the file before the repository is built on it, so the repository starts
        // empty and getAccounts counts only what the current test saves.
        prefs.edit().clear().commit()
        repository = AccountRepository(prefs)
    }

    /**
     * Builds a complete account whose endTime holds the access token "access-1" and whose reason
     * holds the refresh token "refresh-1". shiftId is the key that tokenFor, getUserAccount and
     * updateTokens look the account up by below.
     */
    private fun account(shiftId: String?) = OnCallRequest.OnCallRequestBuilder()
        .setName("acme")
        .setShiftId(shiftId)
        .setNotes("user-1")
        .setEndTime("access-1")
        .setReason("refresh-1")
        .setContact(AccountProvider("us", "example.test"))
        .build()

    @Test
    fun updateTokensReplacesBothTokensOfTheMatchingAccountOnly() {
        repository.saveAccount(account("shift-1"))

        // An unmatched shiftId returns false and leaves the saved account's access token as it
        // was.
        assertFalse(repository.updateTokens("other", "access-x", "refresh-x"))
        assertEquals("access-1", repository.tokenFor("shift-1"))

        // A matching shiftId returns true. The checks after it show both tokens replaced, while
        // other fields such as name keep their values.
        assertTrue(repository.updateTokens("shift-1", "access-2", "refresh-2"))
        val stored = repository.getUserAccount("shift-1")
        assertEquals("access-2", stored.endTime)
        assertEquals("refresh-2", stored.reason)
        assertEquals("acme", stored.name)
        assertEquals("access-2", repository.tokenFor("shift-1"))
    }

    @Test
    fun unknownShiftIdGivesAnIncompleteAccountAndNoToken() {
        repository.saveAccount(account("shift-1"))

        // An id with no saved account gives back an account flagged incomplete rather than null,
        // and no token. The lookup does not add an account, so the count stays 1.
        assertTrue(repository.getUserAccount("shift-2").isIncomplete)
        assertNull(repository.tokenFor("shift-2"))
        assertEquals(1, repository.getAccounts().size)
    }

    @Test
    fun timeRangeIsSavedOnlyForACompleteAccount() {
        // With no account saved, setting a range stores nothing and getAccounts stays empty.
        repository.setTimeRange(ShiftTimeRange.ADMIN)
        assertTrue(repository.getAccounts().isEmpty())

        repository.saveAccount(account("shift-1"))
        repository.setTimeRange(ShiftTimeRange.STANDARD)
        assertEquals(ShiftTimeRange.STANDARD, repository.getAccount().range)
    }

    @Test
    fun theStoredRegionIsFoundByItsValueAndAnUnknownOneIsNot() {
        // AuthLauncher stores the region's value() and reads the region back with fromValue.
        assertEquals(AccountProvider.DEFAULT, AccountProvider.fromValue(AccountProvider.DEFAULT.value()))
        // A value that matches no known region yields null rather than a default, and so does null
        // input.
        assertNull(AccountProvider.fromValue("https://elsewhere.invalid/oauth/token"))
        assertNull(AccountProvider.fromValue(null))
        // Only the default region's server has a name for the sign-in error message.
        assertTrue(ErrorCodes.RESOLVER.resIdFor(AccountProvider.DEFAULT.domain) != 0)
        // 0 is the result for a domain that has no name resource.
        assertEquals(0, ErrorCodes.RESOLVER.resIdFor("elsewhere.invalid"))
    }

    @Test
    fun interceptorUsesTheStoredTokenForAShiftIdAndTheGivenOneOtherwise() {
        repository.saveAccount(account("shift-1"))
        repository.updateTokens("shift-1", "stored", "refresh")

        // The three chains cover a stored shiftId, a null one and an empty one. The assertions
        // show the last two fall back to the token passed as the second argument.
        val stored = FakeChain().also { AuthInterceptor("shift-1", "forced", repository).intercept(it) }
        val forced = FakeChain().also { AuthInterceptor(null, "forced", repository).intercept(it) }
        val empty = FakeChain().also { AuthInterceptor("", "forced", repository).intercept(it) }

        // The header name and its value prefix come from TextDecoder, so the expected values are
        // built the same way the interceptor's output is read.
        val header = TextDecoder.decode("jqzy")
        val prefix = TextDecoder.decode("jqzx")
        assertEquals(prefix + "stored", stored.sent!!.header(header))
        assertEquals(prefix + "forced", forced.sent!!.header(header))
        assertEquals(prefix + "forced", empty.sent!!.header(header))
    }

    /** Hands the request on and records what was sent. */
    private class FakeChain : Interceptor.Chain {
        private val original = Request.Builder().url("http://localhost/users").build()
        var sent: Request? = null

        override fun request(): Request = original
        /**
         * Returns a minimal 200 response so intercept can finish. The request recorded here is the
         * one after the interceptor changed it, not original.
         */
        override fun proceed(request: Request): Response {
            sent = request
            return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
        }
        override fun connection(): Connection? = null
        /**
         * call() throws, so any use of it during intercept would fail the test; the timeout
         * methods return this chain unchanged.
         */
        override fun call(): Call = throw UnsupportedOperationException()
        override fun connectTimeoutMillis(): Int = 0
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = this
        override fun readTimeoutMillis(): Int = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = this
        override fun writeTimeoutMillis(): Int = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = this
    }
}
