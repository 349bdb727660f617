/*
 * Runs the OAuth authorization-code flow through AppAuth: a fragment registers a launcher whose
 * results come back to this class, launchAuth opens the authorization web view, and the returned
 * intent is turned into a token exchange. A cancelled or error result calls the handler's
 * onCancelled. A successful exchange is built into an OnCallRequest and passed to the handler's
 * deliverRequest. The AuthorizationService is created once, on first use, and shared by the launch
 * and the token exchange, so its configuration reflects the stored account at that first moment.
 */
package app.auth.flow

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import accounts.AccountProvider
import app.R
import app.actions.Context2
import app.incident.actions3.PrefKey
import app.links.ErrorCodes
import app.links.SessionProvider
import app.model8.OnCallRequest
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import app.util.CacheState
import app.util.IdTokenParser
import app.util.IntentFactory
import app.util.LogRouter
import app.util.TagTriple
import app.util.buildAccountUri
import app.util.cacheKeyIfEnabled
import app.util.cacheValueIfEnabled
import app.util.createRequestBuilder
import com.evmelin.android.utils.IdTokenParsingException
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse
import ui.messages.Message

/**
 * Handles OAuth 2.0 authorization code flow via AppAuth.
 *
 * Use the [ActivityResultLauncher] returned by [registerLauncher] when calling [launchAuth].
 */
class AuthLauncher(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val clientConfig: FeatureFlags,
    private val requestBuilder: CacheState,
    private val tokenStore: SessionProvider,
    private val analytics: Context2,
) {

    /**
     * Lazy so the service is only built when first needed; later calls reuse the same instance
     * even if the stored account's code changes afterwards.
     */
    private val authService: Lazy<AuthorizationService> = lazy { buildAuthService() }

    /**
     * Registers an [ActivityResultLauncher] for the OAuth web-view flow.
     * Use the returned launcher in [launchAuth].
     */
    fun registerLauncher(
        fragment: Fragment,
        handler: AuthResultHandler,
    ): ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        StartActivityForResult(),
    ) { result -> onActivityResult(handler, result) }

    /**
     * Launches the OAuth web-view for the given [accountProvider].
     * If no activity can handle the intent, [onError] is called with a user-facing [Message].
     */
    fun launchAuth(
        accountProvider: AccountProvider,
        launcher: ActivityResultLauncher<Intent>,
        onError: (Message) -> Unit,
    ) {
        try {
            Analytics.trackAction(
                AnalyticsCategory.AUTH,
                action = AnalyticsAction.VIEWED,
                eventName = "auth web view",
                label = "",
            )
            // The launched intent comes back through the launcher registered in registerLauncher,
            // so the launcher must come from that method for onActivityResult to run.
            launcher.launch(
                IntentFactory.createAuthIntent(
                    getAuthService(),
                    prefs,
                    accountProvider,
                    clientConfig.cacheValueIfEnabled(requestBuilder),
                    buildAccountUri(accountProvider, clientConfig),
                    analytics.clientId(),
                ),
            )
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed activity can open the authorization intent; the user gets
            // a message instead of a crash.
            Analytics.track(TextDecoder.decode("jqzm"))
            LogRouter.logError(e)
            // A non-null result names the server in the message; null falls back to the generic
            // no-browser text.
            val errorMessage = getErrorMessage()
            // string resource ids of the error messages
            if (errorMessage != null) {
                onError(Message.ResourceText(R.string.sign_in_no_browser_for, errorMessage))
            } else {
                onError(Message.ResourceText(R.string.sign_in_no_browser))
            }
        }
    }

    private fun getAuthService(): AuthorizationService = authService.value

    /**
     * The scope comes from the stored account's code when it is non-empty; a null account, null
     * code or empty code all use the decoded default instead.
     */
    private fun buildAuthService(): AuthorizationService {
        val serverUrl = clientConfig.cacheKeyIfEnabled(requestBuilder)
        val authState = tokenStore.getAccount()
        val code = authState?.code
        val scope = if (!code.isNullOrEmpty()) code else TextDecoder.decode("jqzL")

        return AuthorizationService(
            context,
            createRequestBuilder(serverUrl, scope).build(),
        )
    }

    /**
     * Every result other than RESULT_CANCELED, including RESULT_OK, goes on to handleAuthResponse,
     * whose intent may be null.
     */
    private fun onActivityResult(
        handler: AuthResultHandler,
        result: ActivityResult,
    ) {
        // A cancelled result, or an authorization error further down, reaches onCancelled. Other
        // failures just log and return, so the handler is never told.
        if (result.resultCode == Activity.RESULT_CANCELED) {
            Analytics.track(TextDecoder.decode("jqz0"))
            LogRouter.logTagged(TextDecoder.decode("jqzO"), TextDecoder.decode("jqz4"))
            handler.onCancelled()
            return
        }
        val intent = result.data
        handleAuthResponse(intent, handler)
    }

    /**
     * A resource id of 0 means the resolver has no mapping for the server URL, so the raw URL
     * (possibly null) is returned instead of a localized name.
     */
    private fun getErrorMessage(): String? {
        val serverUrl = clientConfig.cacheKeyIfEnabled(requestBuilder)
        val mapping = ErrorCodes.RESOLVER.resIdFor(serverUrl)

        return when {
            mapping != 0 -> context.getString(mapping)
            else -> serverUrl
        }
    }

    private fun handleAuthResponse(
        intent: Intent?,
        handler: AuthResultHandler,
    ) {
        // An exception in the result intent stops the flow before any token request is made.
        val ex = intent?.let { AuthorizationException.fromIntent(intent) }
        if (ex != null) {
            LogRouter.logError(ex)
            handler.onCancelled()
            return
        }

        // With a null intent or no authorization response in it, the flow only logs and stops, and
        // the handler receives neither callback.
        val response = intent?.let { AuthorizationResponse.fromIntent(intent) }
        if (response == null) {
            LogRouter.logTagged(TextDecoder.decode("jqz7"), TextDecoder.decode("jqzi"))
            return
        }

        // The exchange runs asynchronously on the AppAuth service; its result arrives in
        // onTokenResponse.
        val tokenRequest = response.createTokenExchangeRequest()
        getAuthService().performTokenRequest(tokenRequest) { tokenResponse, exception ->
            onTokenResponse(response, handler, tokenResponse, exception)
        }
    }

    private fun onTokenResponse(
        response: AuthorizationResponse,
        handler: AuthResultHandler,
        tokenResponse: TokenResponse?,
        exception: AuthorizationException?,
    ) {
        // The exception is only logged; whether the flow continues depends solely on the access
        // token below.
        if (exception != null) {
            LogRouter.logError(exception)
        }
        // A missing token response or access token ends the flow without telling the handler.
        val token = tokenResponse?.accessToken ?: return

        // The provider comes from preferences, not from the launchAuth argument, with the default
        // provider's value when nothing is stored.
        val accountsString = prefs.getString(TextDecoder.decode("jqzH"), AccountProvider.DEFAULT.value())
        val accountProvider = AccountProvider.fromValue(accountsString)
        val jwtData = parseJwtSafely(tokenResponse.idToken)
        // The name comes from the first element of the parsed ID token; when parsing yields
        // nothing, the response's additional parameter is used instead.
        val responseName: String? = jwtData?.first ?: response.additionalParameters[TextDecoder.decode("jqzt")]
        if (responseName != null && accountProvider !== null) {
            deliverAuthRequest(
                responseName,
                token,
                tokenResponse.refreshToken ?: TextDecoder.decode("jqzk"),
                accountProvider,
                jwtData?.second ?: TextDecoder.decode("jqzk"),
                jwtData?.third ?: TextDecoder.decode("jqzk"),
                handler,
            )
        }
    }

    /**
     * Besides returning the parsed triple, a successful parse stores its third element in
     * preferences under ID_TOKEN via apply, which writes asynchronously; a parse failure is logged
     * and yields null.
     */
    private fun parseJwtSafely(idToken: String?): TagTriple? {
        if (idToken == null) {
            return null
        }
        try {
            val parser = IdTokenParser.parseIdToken(idToken)
            if (parser != null) {
                prefs.edit().putString(PrefKey.ID_TOKEN.toString(), parser.third).apply()
                return parser
            }
        } catch (e: IdTokenParsingException) {
            LogRouter.logApiError(e)
        }
        return null
    }

    /**
     * The parameter named accessToken receives the refresh token, or the decoded default when none
     * was returned; token is the access token.
     */
    private fun deliverAuthRequest(
        name: String,
        token: String,
        accessToken: String,
        accountProvider: AccountProvider,
        shiftId: String,
        code: String,
        handler: AuthResultHandler,
    ) {
        Analytics.track(TextDecoder.decode("jqzV"))
        val onCallRequest: OnCallRequest

        // AuthResultHandler is sealed with exactly these two subclasses, so the when is exhaustive
        // and onCallRequest is always assigned.
        when (handler) {
            is AuthResultHandler.CustomTabHandler -> {
                Analytics.setUserProperty(TextDecoder.decode("jqzg"), null)

                // The access token goes into setEndTime and the refresh token into setReason;
                // TokenRefreshAuthenticator reads an account's endTime as the current token and
                // its reason as the refresh token.
                val onCallRequestBuilder = OnCallRequest.OnCallRequestBuilder()
                    .setContact(accountProvider)
                    .setName(name)
                    .setEndTime(token)
                    .setReason(accessToken)
                    .setNotes(shiftId)
                    .setCode(code)

                onCallRequest = onCallRequestBuilder.build()
            }

            is AuthResultHandler.FallbackHandler -> {
                // Same arguments in the same order, but building the request is left to the
                // session provider.
                onCallRequest = tokenStore.createRequest(
                    name,
                    token,
                    accessToken,
                    accountProvider,
                    shiftId,
                    code,
                )
            }
        }

        handler.deliverRequest(onCallRequest)
    }
}
