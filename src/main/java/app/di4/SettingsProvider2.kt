package app.di4

import api.ApiProvider
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.strings.TextDecoder
import app.util.LogRouter

class SettingsProvider2(
    private val store: ApiProvider
) : ApiProvider2 {

    /**
     * A NullPointerException while reading store.api is logged and returned as Failure. Other
     * exceptions propagate.
     */
    override fun get(): Result {
        return try {
            Result.Success(store.api)
        } catch (e: NullPointerException) {
            LogRouter.logExceptionWithTag(TextDecoder.decode("jOF0"), e)
            Result.Failure(Failure.ExceptionBase(e))
        }
    }
}
