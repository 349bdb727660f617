package app.auth

import android.net.Uri
import app.deeplink.QueryText
import app.lifecycle.flow.Result

/**
 * The sign-in's token calls: exchanging an authorization [code] (with its PKCE verifier and nonce)
 * for tokens at the server that [queryText] names, and revoking a token. AuthRepository makes the
 * network calls; LoginResultHandler answers without a network.
 */
interface FileStorage {
    suspend fun fetchToken(
        code: String,
        clientId: String,
        redirectUri: Uri,
        codeVerifier: String,
        nonce: String,
        queryText: QueryText,
    ): Result<Any>

    suspend fun revokeToken(token: String): Result<Any>
}
