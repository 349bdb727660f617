package app.di4

import api.ApiProvider
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.strings.TextDecoder
import app.util.LogRouter

class SafeResultProvider(private val delegate: ApiProvider) : ApiProvider2 {

    /**
     * Only NullPointerException becomes a Failure, after being logged. Any other exception from
     * provide() reaches the caller.
     */
    override fun get(): Result {
        return try {
            val token = delegate.provide()
            Result.Success(token)
        } catch (npe: NullPointerException) {
            LogRouter.logExceptionWithTag(TextDecoder.decode("jOFcF"), npe)
            Result.Failure(Failure.ExceptionBase(npe))
        }
    }
}
