package app.di4

import api.ApiProvider
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import com.evmelin.api.v2.api.PagerDutyApi
import app.strings.TextDecoder
import app.util.LogRouter

/**
 * Only the log tag differs from the other guarded providers.
 */
class GuardedIncidentsProvider(
    private val factory: ApiProvider,
) : ApiProvider2<PagerDutyApi> {
    // A NullPointerException from the factory is logged and returned as a failure result.
    override fun get(): Result<PagerDutyApi> = try {
        // Only NullPointerException is converted. Any other exception from reading api propagates to
        // the caller.
        Result.Success(factory.api)
    } catch (npe: NullPointerException) {
        LogRouter.logExceptionWithTag(TextDecoder.decode("jOFqv"), npe)
        Result.Failure(Failure.ExceptionBase(npe))
    }
}
