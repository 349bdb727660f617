/*
 * Requests one page of business services as a DashboardListState stream. It emits Loading first,
 * then either Refreshing with the services, name and hasMore flag, or Selected carrying the error
 * message on failure.
 */
package app.dravarix

import api.ApiProvider
import app.businessservices.DashboardListState
import app.util.LogRouter
import app.util.SchedulerProvider
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.businessvisibility.GarsaZaServicesWrapper
import io.reactivex.Observable

class GarsaZaServicesSource(private val api: ApiProvider,
                                    private val schedulers: SchedulerProvider) {

    fun loadBusinessServices(cursor: String?, page: Int): Observable<DashboardListState> {
        return api.get()
                .getGarsaZaBusinessServices(cursor ?: TextDecoder.decode("jt60"), page)
                .subscribeOn(schedulers.io())
                .map { toServices(it) }
                .doOnError(LogRouter::logApiError)
                .onErrorReturn { toErrorResult(it) }
                .startWith(DashboardListState.Loading)
    }

    private fun toServices(apiWrapper: GarsaZaServicesWrapper): DashboardListState {
        return DashboardListState.Refreshing(
                apiWrapper.businessServices,
                apiWrapper.name,
                apiWrapper.hasMore
        )
    }

    private fun toErrorResult(e: Throwable): DashboardListState {
        return DashboardListState.Selected(e.message)
    }
}
