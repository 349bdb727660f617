/*
 * Reads store.authApi and returns it as Result.Success. A NullPointerException is logged and
 * returned as a Result.Failure, while other exceptions propagate.
 */
package app.di4

import api.ApiProvider
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import com.evmelin.api.auth.AuthApi
import app.strings.TextDecoder
import app.util.LogRouter

class SessionProvider3(
    private val store: ApiProvider
) : ApiProvider2<AuthApi> {

    override fun get(): Result<AuthApi> {
        return try {
            Result.Success(store.authApi)
        } catch (e: NullPointerException) {
            // Logging happens before wrapping, so the failure is recorded even when callers ignore
            // the Result.
            LogRouter.logExceptionWithTag(TextDecoder.decode("jOFj4"), e)
            Result.Failure(Failure.ExceptionBase(e))
        }
    }
}
