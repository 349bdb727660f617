/*
 * Responds to OkHttp authentication challenges by refreshing the account's token and returning the
 * failed request for a retry, or null to give up. The token in use is read before taking the
 * account store's lock, then compared with the stored one inside it, so a thread that waited on
 * another's refresh only retries. A refresh posts a form to the account's contact URL on a
 * separate client, writes the new tokens to the account store, and copies the account into the
 * session provider when it is the current session.
 */
package app.auth.flow

import app.actions.Context2
import app.links.AccountStore
import app.links.SessionProvider
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsProperty
import app.util.LogRouter
import com.evmelin.android.auth.RefreshResult
import com.segment.analytics.Properties
import com.google.gson.GsonBuilder
import com.google.gson.FieldNamingPolicy
import okhttp3.Authenticator
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor

/**
 * An OkHttp [Authenticator] that refreshes the access token of the account, then retries the
 * failed request without its old Authorization header.
 *
 * The refresh runs while holding the lock of the account store, so only one refresh call is in
 * flight at a time. If the stored token has already been updated by another thread before the
 * lock is acquired, the refresh is skipped and the request is returned for a retry. On refresh
 * failure, the error is logged and an analytics event is sent.
 */
class TokenRefreshAuthenticator(
    private val userAgentSyncHeaders: String,
    private val accountStore: AccountStore,
    private val tokenStore: SessionProvider,
    private val appConfig: Context2,
    private val httpClient: List<Interceptor>?,
) : Authenticator {
    /**
     * Returning null tells OkHttp not to retry, so the original 401 response reaches the caller.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // Read outside the lock on purpose: if another thread refreshes while this one waits, the
        // stored endTime will differ from this value.
        val used = accountStore.tokenFor(userAgentSyncHeaders)
        synchronized(accountStore) {
            val userAccount = accountStore.getUserAccount(userAgentSyncHeaders)
            // Without a refresh token there is nothing to exchange, so no retry is attempted.
            if (userAccount.reason.isNullOrEmpty()) {
                return null
            }

            if (userAccount.endTime != used) {
                LogRouter.logMessage(
                    "someone refreshed before us on " + response.request.url,
                )
                // The new token is already stored, so the stale header is dropped and the request
                // retried without a new refresh call.
                return response.request.newBuilder().removeHeader("Authorization").build()
            }

            val refreshTokenBodyBuilder = FormBody.Builder()

            val refreshTokenBody = refreshTokenBodyBuilder
                .add("client_id", appConfig.clientId())
                .add("refresh_token", userAccount.reason)
                .add("grant_type", "refresh_token")
                .build()

            // The token endpoint is the account's contact value, so each account refreshes against
            // its own server.
            val refreshTokenRequestBuilder = Request.Builder()
            val refreshTokenRequest = refreshTokenRequestBuilder
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .post(refreshTokenBody)
                .url(userAccount.contact.value())
                .build()

            LogRouter.logTagged(
                "NonFatal",
                "exchanging refresh token",
            )

            // A fresh client has no authenticator, so a 401 from the refresh call cannot re-enter
            // this method while the lock is held.
            val httpClientBuilder = OkHttpClient.Builder()
            this.httpClient?.forEach { interceptor -> httpClientBuilder.addInterceptor(interceptor) }
            val httpClient = httpClientBuilder
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .build()
            // The call is synchronous and runs inside the lock, so other threads needing a refresh
            // for this store block until it finishes.
            val refreshTokenResponse = httpClient.newCall(refreshTokenRequest).execute()
            if (!refreshTokenResponse.isSuccessful) {
                LogRouter.logTagged(
                    "NonFatal",
                    "failed exchanging refresh token",
                )
                Analytics.trackAction(
                    AnalyticsCategory.AUTH,
                    action = AnalyticsAction.FAILED,
                    eventName = "tokens",
                    label = "",
                    properties = Properties().apply {
                        put(AnalyticsProperty.REQUEST_HOST.key(), response.request.url.host)
                        put(AnalyticsProperty.RESPONSE_CODE.key(), response.code)
                        put(AnalyticsProperty.RESPONSE_MESSAGE.key(), response.message)
                        put(AnalyticsProperty.REFRESH_RESPONSE_CODE.key(), refreshTokenResponse.code)
                        put(AnalyticsProperty.REFRESH_RESPONSE_MESSAGE.key(), refreshTokenResponse.message)
                        // Reading the body consumes it; the close below still runs because this
                        // path returns before the try block.
                        put(AnalyticsProperty.REFRESH_RESPONSE_BODY.key(), refreshTokenResponse.body?.string())
                    },
                )
                refreshTokenResponse.close()
                return null
            }

            return try {
                val fieldNamingPolicyGson = GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()

                // The snake-case policy maps JSON keys such as access_token onto accessToken; a
                // missing or unparsable body throws here and ends in the catch branch.
                val refreshTokenResult =
                    refreshTokenResponse.body?.string().let { fieldNamingPolicyGson.fromJson(it, RefreshResult::class.java) }

                // A false result is only logged; the request is still retried.
                if (!accountStore.updateTokens(
                        userAgentSyncHeaders,
                        refreshTokenResult.accessToken,
                        refreshTokenResult.refreshToken,
                    )
                ) {
                    LogRouter.logTagged(
                        "NonFatal",
                        "updating tokens returned false",
                    )
                }

                // Keeps the session copy in step when the refreshed account is the current
                // session, so it does not keep the old tokens.
                if (tokenStore.getAccount().shiftId == userAgentSyncHeaders) {
                    tokenStore.saveAccount(accountStore.getUserAccount(userAgentSyncHeaders))
                }

                Analytics.trackAction(
                    AnalyticsCategory.AUTH,
                    action = AnalyticsAction.SUCCEEDED,
                    eventName = "tokens",
                    label = "",
                    properties = Properties().apply {
                        put(AnalyticsProperty.REQUEST_HOST.key(), response.request.url.host)
                        put(AnalyticsProperty.RESPONSE_CODE.key(), response.code)
                        put(AnalyticsProperty.RESPONSE_MESSAGE.key(), response.message)
                    },
                )

                response.request.newBuilder().removeHeader("Authorization").build()
            } catch (ex: Exception) {
                LogRouter.logError(ex)
                Analytics.trackAction(
                    AnalyticsCategory.AUTH,
                    action = AnalyticsAction.FAILED,
                    eventName = "tokens",
                    label = "",
                    properties = Properties().apply {
                        put(AnalyticsProperty.REQUEST_HOST.key(), response.request.url.host)
                        put(AnalyticsProperty.RESPONSE_CODE.key(), response.code)
                        put(AnalyticsProperty.RESPONSE_MESSAGE.key(), response.message)
                        put(AnalyticsProperty.ERROR_MESSAGE.key(), ex.message)
                    },
                )
                null
            } finally {
                // Runs for both the success and catch paths, releasing the refresh response's
                // connection.
                refreshTokenResponse.close()
            }
        }
    }
}
