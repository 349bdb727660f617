/*
 * Launches AuthActivity with an encoded provider and turns its reply into an AuthResult.
 * createIntent goes through buildIntent; parseResult reads two string extras, with different keys
 * per result code, and both must be present to yield a pair.
 */
package app.auth.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.evmelin.android.feature.auth.view.ui.AuthActivity
import enums.AnalyticsTracker
import app.message.TextSource.FixedResource
import androidx.activity.result.contract.ActivityResultContract
import accounts.AccountProvider
import app.strings.caQMZ7

internal class AuthResultContract(
    private val encoder: AnalyticsTracker,
) : ActivityResultContract<AccountProvider, AuthResult>() {

    override fun createIntent(
        context: Context,
        input: AccountProvider,
    ): Intent = buildIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): AuthResult {
        // Any code other than OK or canceled, such as a custom code, falls to Failure with
        // EmptyState.
        return when (resultCode) {
            // On OK, each missing piece maps to its own Failure message, checked in order: no
            // intent, then the first extra, then the second.
            Activity.RESULT_OK -> {
                if (intent == null) {
                    AuthResult.Failure(FixedResource.ErrorState)
                } else {
                    val first = intent.getStringExtra(caQMZ7.fwH5g0("jH4g"))

                    if (first == null) {
                        AuthResult.Failure(FixedResource.OfflineState)
                    } else {
                        val second = intent.getStringExtra(caQMZ7.fwH5g0("jH45"))

                        if (second == null) {
                            AuthResult.Failure(FixedResource.LoadingState)
                        } else {
                            AuthResult.Rejection(first, second)
                        }
                    }
                }
            }

            // On cancel, a missing intent or a missing extra gives Empty rather than Failure; only
            // both extras present yields Credentials.
            Activity.RESULT_CANCELED -> {
                if (intent == null) {
                    AuthResult.Empty
                } else {
                    val first = intent.getStringExtra(caQMZ7.fwH5g0("jH4k"))

                    if (first == null) {
                        AuthResult.Empty
                    } else {
                        val second = intent.getStringExtra(caQMZ7.fwH5g0("jH4V"))

                        if (second == null) {
                            AuthResult.Empty
                        } else {
                            AuthResult.Credentials(first, second)
                        }
                    }
                }
            }

            else -> AuthResult.Failure(FixedResource.EmptyState)
        }
    }

    /**
     * Builds an explicit intent that targets AuthActivity, so the launch goes to that one
     * component.
     */
    internal fun buildIntent(
        context: Context,
        input: AccountProvider,
    ): Intent = Intent(
        context,
        AuthActivity::class.java,
    ).apply {
        // The provider is passed only in its encoded form (its value(), which AuthActivity looks up
        // again) under a single extra key.
        val encoded = input.value()

        putExtra(caQMZ7.fwH5g0("jH4t"), encoded)
    }
}
