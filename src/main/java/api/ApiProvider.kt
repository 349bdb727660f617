package api

import app.chain.Session
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.v2.api.PagerDutyApi

/**
 * Gives the API clients of the current account (built on first use, dropped by clear) and holds
 * its live session while session tracking runs.
 */
interface ApiProvider {

    val api: PagerDutyApi

    var session: Session?

    val authApi: AuthApi

    fun clear()

    /** The API, for callers that ask for it as a call. */
    fun api(): PagerDutyApi = api

    /** The API, for the service screens that ask for it under this name. */
    fun service(): PagerDutyApi = api

    /** The API, for the business service sources that ask for it under this name. */
    fun get(): PagerDutyApi = api

    /** The live session, for callers that ask for it as a call. */
    fun session(): Session? = session
}
