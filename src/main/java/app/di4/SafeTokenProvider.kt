package app.di4

import api.ApiProvider
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import com.evmelin.api.v2.api.PagerDutyApi
import app.strings.TextDecoder
import app.util.LogRouter

class SafeTokenProvider(private val delegate: ApiProvider) : ApiProvider2<PagerDutyApi> {

    /**
     * A NullPointerException from reading api is logged and returned as Failure. Any other exception
     * escapes unchanged.
     */
    override fun get(): Result<PagerDutyApi> {
        return try {
            val token = delegate.api
            Result.Success(token)
        } catch (npe: NullPointerException) {
            LogRouter.logExceptionWithTag(TextDecoder.decode("jOFqY"), npe)
            Result.Failure(Failure.ExceptionBase(npe))
        }
    }
}
