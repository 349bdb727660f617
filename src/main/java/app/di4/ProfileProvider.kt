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

class ProfileProvider(
    private val store: ApiProvider
) : ApiProvider2<PagerDutyApi> {

    override fun get(): Result<PagerDutyApi> {
        return try {
            Result.Success(store.api)
        } catch (e: NullPointerException) {
            // The exception is logged before being wrapped, so it is recorded even if the caller
            // ignores the returned failure.
            LogRouter.logExceptionWithTag(TextDecoder.decode("jOFqI"), e)
            Result.Failure(Failure.ExceptionBase(e))
        }
    }
}
