package api

import app.actions.Context2
import app.chain.Session
import app.links.AccountStore
import app.links.SessionProvider
import app.remoteconfig.FeatureFlags
import app.util.ApiHelper
import app.util.LogRouter
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.v2.api.PagerDutyApi

/**
 * Client that manages the API connections
 *
 * @property sessionProvider The session provider
 * @property accountStore The account store
 * @property context The context
 * @property featureFlags Feature flags used to build the interceptors
 */
open class ApiClient(
    private val sessionProvider: SessionProvider,
    private val accountStore: AccountStore,
    private val context: Context2,
    private val featureFlags: FeatureFlags,
): ApiProvider {

    /**
     * Cached clients; clear drops both so the next access rebuilds them from the current session.
     */
    private var apiClient: PagerDutyApi? = null
    private var authenticated: Boolean = false
    private var sessionList: Session? = null
    private var authClient: AuthApi? = null

    /**
     * The API
     */
    override val api: PagerDutyApi
        get() {
            // The session is read on every access but only used when the API has to be built.
            val session = sessionProvider.getAccount()
            return apiClient ?: ApiHelper.createApi(
                session,
                accountStore,
                sessionProvider,
                context,
                buildInterceptors()
            ).also {
                apiClient = it
                // Records whether the session had a shiftId when the API was built; it stays
                // unchanged until a rebuild after clear.
                authenticated = session.shiftId != null
            }
        }

    /**
     * The Session
     */
    override var session: Session?
        get() = sessionList
        set(value) {
            sessionList = value
        }

    /**
     * Clears the api clients
     */
    override fun clear() {
        apiClient = null
        authClient = null
    }

    override val authApi: AuthApi
        get() {
            return authClient ?: ApiHelper.createAuthApi(sessionProvider.getAccount()).also {
                authClient = it
            }
        }

    private fun buildInterceptors() = LogRouter.buildInterceptors(featureFlags)

}
