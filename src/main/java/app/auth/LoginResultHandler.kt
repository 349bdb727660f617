/*
 * Implements FileStorage without any network call. fetchToken succeeds with an ItemDetails built
 * from five decoded constants only when its second argument equals one decoded constant, and
 * revokeToken succeeds whenever the session id is non-empty. Every other input yields a
 * Result.Failure wrapping a RuntimeException whose message is a decoded prefix followed by the
 * rejected value.
 */
package app.auth

import android.net.Uri
import app.strings.TextDecoder
import app.deeplink.QueryText
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.model3.ItemDetails

internal class LoginResultHandler : FileStorage {

    // Succeeds with fixed values only when the second argument matches the expected constant.
    override suspend fun fetchToken(
        code: String,
        state: String,
        redirectUri: Uri,
        codeVerifier: String,
        nonce: String,
        queryText: QueryText,
    ): Result<ItemDetails> =
        if (state == TextDecoder.decode("jJDL")) {
            Result.Success(
                ItemDetails(
                    TextDecoder.decode("jJD7"),
                    TextDecoder.decode("jJDi"),
                    TextDecoder.decode("jJDJ"),
                    TextDecoder.decode("jJDH"),
                    TextDecoder.decode("jJDt"),
                ),
            )
        } else {
            Result.Failure(
                Failure.ExceptionBase(
                    RuntimeException(TextDecoder.decode("jJDk") + state),
                ),
            )
        }

    override suspend fun revokeToken(sessionId: String): Result<Boolean> =
        if (sessionId.isNotEmpty()) {
            Result.Success(true)
        } else {
            // Only an empty sessionId reaches this branch, so appending it leaves the message as
            // just the decoded prefix.
            Result.Failure(
                Failure.ExceptionBase(
                    RuntimeException(TextDecoder.decode("jJDV") + sessionId),
                ),
            )
        }
}
