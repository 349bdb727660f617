/*
 * Reads store.api and returns it as Result.Success. A NullPointerException is logged and returned
 * as a Result.Failure, while other exceptions propagate.
 */
package app.di4

import api.ApiProvider
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import com.evmelin.api.v2.api.PagerDutyApi
import app.strings.TextDecoder
import app.util.LogRouter

class SettingsProvider2(
    private val store: ApiProvider
) : ApiProvider2<PagerDutyApi> {

    override fun get(): Result<PagerDutyApi> {
        return try {
            Result.Success(store.api)
        } catch (e: NullPointerException) {
            // Logging happens before wrapping, so the failure is recorded even when callers ignore
            // the returned Result.
            LogRouter.logExceptionWithTag(TextDecoder.decode("jOF0"), e)
            Result.Failure(Failure.ExceptionBase(e))
        }
    }
}
