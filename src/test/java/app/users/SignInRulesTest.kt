/*
 * Tests the sign-in result contract, the state check on the page's answer and the network gate,
 * all in a Robolectric application. The contract is built with a tracker whose methods throw, so
 * these tests show that creating the intent and parsing results do not call it. extras() puts up
 * to two string extras under keys produced by TextDecoder and skips null values. This lets each
 * test send one key, the other, or both.
 */
package app.users

import accounts.AccountProvider
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.analytics2.SignInResolver
import app.auth.di.AccountGate
import app.auth.result.AuthResult
import app.auth.result.AuthResultContract
import app.lifecycle.flow.Result
import app.message.Action
import app.message.TextSource.FixedResource
import app.strings.TextDecoder
import com.evmelin.android.feature.auth.view.ui.AuthActivity
import enums.AnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sign-in screen's contract (the region it is started with, and how its result code and extras
 * read back), the state check of the page's answer, and the availability gate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInRulesTest {

    private val contract = AuthResultContract(object : AnalyticsTracker {
        override fun valueOf(name: String): Result<Enum<*>> = throw UnsupportedOperationException()
        override fun nameOf(enum: Enum<*>): String = throw UnsupportedOperationException()
    })

    /**
     * values[0] goes under the first key and values[1] under the second; a missing or null value
     * leaves that key out.
     */
    private fun extras(first: String, second: String, vararg values: String?): Intent = Intent().apply {
        values.getOrNull(0)?.let { putExtra(TextDecoder.decode(first), it) }
        values.getOrNull(1)?.let { putExtra(TextDecoder.decode(second), it) }
    }

    @Test
    fun startsAuthActivityWithTheRegionItCanLookUpAgain() {
        val context: Context = RuntimeEnvironment.getApplication()
        val intent = contract.createIntent(context, AccountProvider.DEFAULT)

        // The intent targets AuthActivity and carries the region under KEY_ACCOUNT, in a form
        // fromValue maps back to the same DEFAULT instance.
        assertEquals(AuthActivity::class.java.name, intent.component?.className)
        val encoded = intent.getStringExtra(AuthActivity.KEY_ACCOUNT)
        assertTrue(AccountProvider.fromValue(encoded) === AccountProvider.DEFAULT)
    }

    @Test
    fun readsOkResultsAsTheAddedAccountOrTheMissingStep() {
        // With RESULT_OK, a null intent gives ErrorState. A missing first extra gives
        // OfflineState, a missing second gives LoadingState, and both present give a Rejection of
        // the two values.
        assertEquals(AuthResult.Failure(FixedResource.ErrorState), contract.parseResult(Activity.RESULT_OK, null))
        assertEquals(AuthResult.Failure(FixedResource.OfflineState),
            contract.parseResult(Activity.RESULT_OK, extras("jH4g", "jH45", null, "path")))
        assertEquals(AuthResult.Failure(FixedResource.LoadingState),
            contract.parseResult(Activity.RESULT_OK, extras("jH4g", "jH45", "name")))
        assertEquals(AuthResult.Rejection("name", "path"),
            contract.parseResult(Activity.RESULT_OK, extras("jH4g", "jH45", "name", "path")))
    }

    @Test
    fun readsCancelledResultsAsEmptyUnlessBothTextsCameAndOtherCodesAsFailure() {
        // With RESULT_CANCELED, Credentials needs both extras; a null intent or a single extra
        // gives Empty. Another result code, here 7, gives a Failure with EmptyState.
        assertEquals(AuthResult.Empty, contract.parseResult(Activity.RESULT_CANCELED, null))
        assertEquals(AuthResult.Empty, contract.parseResult(Activity.RESULT_CANCELED, extras("jH4k", "jH4V", "title")))
        assertEquals(AuthResult.Credentials("title", "message"),
            contract.parseResult(Activity.RESULT_CANCELED, extras("jH4k", "jH4V", "title", "message")))
        assertEquals(AuthResult.Failure(FixedResource.EmptyState), contract.parseResult(7, Intent()))
    }

    @Test
    fun acceptsThePageAnswerOnlyWhenItCarriesTheSentState() {
        val resolver = SignInResolver()

        // The answer is accepted when its second text equals the state that was sent; a different
        // value gives a Failure.
        assertEquals(Result.Success(Unit),
            resolver.resolve(SignInResolver.SignInRequest("state", Action.LabeledAction("code", "state"))))
        assertTrue(resolver.resolve(SignInResolver.SignInRequest("state", Action.LabeledAction("code", "other")))
            is Result.Failure)
    }

    @Test
    fun signInIsAvailableOnlyWithAConnectedNetwork() {
        val context: Context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        assertTrue(AccountGate().isAvailable(context))
        // The default shadow reports a connected network; clearing the active network makes the
        // gate report unavailable.
        shadowOf(manager).setActiveNetworkInfo(null)
        assertFalse(AccountGate().isAvailable(context))
    }
}
