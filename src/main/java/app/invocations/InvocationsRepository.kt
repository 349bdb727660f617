/*
 * Fetches invocations from the API service and wraps the outcome as a success or failure value.
 * The call is deferred until subscription and runs on the scheduler's tertiarySource. A response
 * becomes Success, while an error is logged and then emitted as the Failure object instead of
 * ending the stream with an error.
 */
package app.invocations

import io.reactivex.Observable
import api.ApiProvider
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.api.v2.wrappers.automationaction.InvocationsWrapper

open class InvocationsRepository(
    private val api: ApiProvider,
    private val scheduler: IncidentSources
) {

    sealed class InvocationResult {
        data class Success(val wrapper: InvocationsWrapper) : InvocationResult()
        object Failure : InvocationResult()
    }

    open fun fetchInvocations(accessToken: String, limit: Int? = null): Observable<InvocationResult> = Observable.defer { api.service().getInvocations(accessToken, limit) }
        .subscribeOn(scheduler.tertiarySource)
        .map(::toSuccess)
        .doOnError(::logError)
        .onErrorReturn(::toFailure)

    private fun toSuccess(wrapper: InvocationsWrapper): InvocationResult = InvocationResult.Success(wrapper)

    private fun toFailure(throwable: Throwable): InvocationResult = InvocationResult.Failure

    private fun logError(throwable: Throwable) {
        LogRouter.logApiError(throwable)
    }
}
