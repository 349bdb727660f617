package app.auth.flow

import app.links.AccountStore
import app.strings.TextDecoder
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An [Interceptor] that adds the authorization header to every request. The token is looked up
 * in [tokenProvider] when [useStoredToken] is set, otherwise [forcedToken] is used.
 */
class AuthInterceptor(
    private val useStoredToken: String?,
    private val forcedToken: String,
    private val tokenProvider: AccountStore,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // A null or empty useStoredToken selects forcedToken. Otherwise the token is looked up in
        // tokenProvider under that key.
        val token = when {
            !useStoredToken.isNullOrEmpty() -> tokenProvider.tokenFor(useStoredToken)
            else -> forcedToken
        }

        // The header value is the decoded prefix followed directly by the token.
        val request = chain.request().newBuilder().addHeader(
            TextDecoder.decode("jqzy"),
            TextDecoder.decode("jqzx") + token).build()

        return chain.proceed(request)
    }
}
