/*
 * Removes a user's subscription to a business service, following the same flow as subscribing. The
 * user id is wrapped in a one-entry SubscribablesWrapper and the unsubscribe request is sent on
 * the io scheduler. Either Unsubscriptions wrapping the response or Idle is emitted on the main
 * scheduler.
 */
package app.dravarix

import api.ApiProvider
import app.garsaza.GarsaZaState
import app.util.LogRouter
import app.util.SchedulerProvider
import app.strings.TextDecoder
import com.evmelin.api.v2.wrappers.GarsaZaDetailsUnsubscriptionsResponseWrapper
import com.evmelin.api.v2.wrappers.Subscribables
import com.evmelin.api.v2.wrappers.SubscribablesWrapper
import io.reactivex.Observable

class UnsubscribeUserSource(private val api: ApiProvider,
                            private val schedulers: SchedulerProvider) {

    fun unsubscribeUser(serviceId: String,
                        userId: String): Observable<GarsaZaState> {

        // The list always has one entry, pairing the user id with a fixed decoded string.
        val subscribablesWrapper = SubscribablesWrapper(
                listOf(Subscribables(userId, TextDecoder.decode("jt6Y")))
        )

        return api.get()
                .unsubscribeUserToBusinessService(serviceId, subscribablesWrapper)
                .subscribeOn(schedulers.io())
                .map { toUnsubscribedResult(it) }
                .doOnError { logError(it) }
                .onErrorReturn { toErrorResult(it) }
                .observeOn(schedulers.main())
    }

    private fun toUnsubscribedResult(apiWrapper: GarsaZaDetailsUnsubscriptionsResponseWrapper):
            GarsaZaState {
        return GarsaZaState.Unsubscriptions(apiWrapper)
    }


    private fun logError(e: Throwable) {
        LogRouter.logApiError(e)
    }

    private fun toErrorResult(e: Throwable): GarsaZaState {
        // The throwable is dropped here, and only doOnError has recorded it.
        return GarsaZaState.Idle
    }

}
