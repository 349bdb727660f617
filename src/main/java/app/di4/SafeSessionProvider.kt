package app.di4

import api.ApiProvider
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import com.evmelin.api.v2.api.PagerDutyApi
import app.strings.TextDecoder
import app.util.LogRouter

class SafeSessionProvider(private val delegate: ApiProvider) : ApiProvider2<PagerDutyApi> {

    /**
     * Only NullPointerException becomes a logged Failure. Other exceptions from reading api still
     * propagate to the caller.
     */
    override fun get(): Result<PagerDutyApi> {
        return try {
            val token = delegate.api
            Result.Success(token)
        } catch (npe: NullPointerException) {
            LogRouter.logExceptionWithTag(TextDecoder.decode("jOFqF"), npe)
            Result.Failure(Failure.ExceptionBase(npe))
        }
    }
}
