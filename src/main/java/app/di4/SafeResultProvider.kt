package app.di4

import api.ApiProvider
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import com.evmelin.api.v2.api.PagerDutyApi
import app.strings.TextDecoder
import app.util.LogRouter

class SafeResultProvider(private val delegate: ApiProvider) : ApiProvider2<PagerDutyApi> {

    /**
     * Only NullPointerException becomes a Failure, after being logged. Any other exception from
     * reading api reaches the caller.
     */
    override fun get(): Result<PagerDutyApi> {
        return try {
            val token = delegate.api
            Result.Success(token)
        } catch (npe: NullPointerException) {
            LogRouter.logExceptionWithTag(TextDecoder.decode("jOFcF"), npe)
            Result.Failure(Failure.ExceptionBase(npe))
        }
    }
}
