package app.data.remote

import android.net.Uri
import app.deeplink.QueryText
import app.lifecycle.flow.Result

/**
 * The sign-in's token calls as the rest of the app makes them (NetworkRepository runs them on its
 * dispatcher over an app.auth.FileStorage): [sendShare] exchanges an authorization code, with its
 * PKCE verifier and nonce, for tokens at the server that the query text names (ShareEventTracker);
 * [reportError] revokes a token (ErrorReporter, at sign-out).
 */
interface FileService {
    suspend fun sendShare(
        code: String,
        clientId: String,
        redirectUri: Uri,
        codeVerifier: String,
        nonce: String,
        queryText: QueryText,
    ): Result<Any>

    suspend fun reportError(token: String): Result<Any>
}
