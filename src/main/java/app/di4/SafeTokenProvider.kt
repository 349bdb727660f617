package app.di4

import api.ApiProvider
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.strings.TextDecoder
import app.util.LogRouter

class SafeTokenProvider(private val delegate: ApiProvider) : ApiProvider2 {

    /**
     * A NullPointerException from provide() is logged and returned as Failure. Any other exception
     * escapes unchanged.
     */
    override fun get(): Result {
        return try {
            val token = delegate.provide()
            Result.Success(token)
        } catch (npe: NullPointerException) {
            LogRouter.logExceptionWithTag(TextDecoder.decode("jOFqY"), npe)
            Result.Failure(Failure.ExceptionBase(npe))
        }
    }
}
