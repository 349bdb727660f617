/*
 * Subscribes a user to a business service and reports the outcome as a GarsaZaState on the main
 * scheduler. The user id is wrapped in a one-entry SubscribablesWrapper and sent on the io
 * scheduler. The result is either Subscriptions wrapping the response, or Failure once the error
 * has been logged.
 */
package app.dravarix

import api.ApiProvider
import app.garsaza.GarsaZaState
import app.util.LogRouter
import app.util.SchedulerProvider
import app.strings.TextDecoder
import com.evmelin.api.v2.wrappers.GarsaZaDetailsSubscriptionsResponseWrapper
import com.evmelin.api.v2.wrappers.Subscribables
import com.evmelin.api.v2.wrappers.SubscribablesWrapper
import io.reactivex.Observable

class SubscribeUserSource(private val api: ApiProvider,
                          private val schedulers: SchedulerProvider) {

    fun subscribeUser(serviceId: String,
                      userId: String): Observable<GarsaZaState> {

        // The body always holds exactly one Subscribables, pairing the user id with a fixed
        // decoded string.
        val subscribablesWrapper = SubscribablesWrapper(
                listOf(Subscribables(userId, TextDecoder.decode("jt6i")))
        )

        return api.get()
                .subscribeUserToBusinessService(serviceId, subscribablesWrapper)
                .subscribeOn(schedulers.io())
                .map { toSubscribedResult(it) }
                .doOnError { logError(it) }
                .onErrorReturn { toErrorResult(it) }
                .observeOn(schedulers.main())
    }

    private fun toSubscribedResult(apiWrapper: GarsaZaDetailsSubscriptionsResponseWrapper):
            GarsaZaState {
        return GarsaZaState.Subscriptions(apiWrapper)
    }

    private fun logError(e: Throwable) {
        LogRouter.logApiError(e)
    }

    private fun toErrorResult(e: Throwable): GarsaZaState {
        return GarsaZaState.Failure
    }
}
