/*
 * Loads one page of details for a dashboard id as a GarsaZaState stream, delivered on
 * schedulers.main(). It starts with Empty, then emits either Details wrapping the response or,
 * after a failure is logged, Loading.
 */
package app.dravarix

import api.ApiProvider
import app.garsaza.GarsaZaState
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.api.v2.wrappers.GarsaZaDetailsWrapper
import io.reactivex.Observable

class GarsaZaDetailsSource(private val api: ApiProvider,
                                   private val schedulers: SchedulerProvider) {

    fun loadDashboardDetails(dashboardId: String, page: Int): Observable<GarsaZaState> {
        return api.get()
                .getGarsaZaDetails(dashboardId, page)
                .subscribeOn(schedulers.io())
                .map { toLoadedResult(it) }
                .doOnError { logError(it) }
                .onErrorReturn { toErrorResult(it) }
                .startWith(GarsaZaState.Empty)
                .observeOn(schedulers.main())
    }

    private fun toLoadedResult(apiWrapper: GarsaZaDetailsWrapper): GarsaZaState {
        return GarsaZaState.Details(apiWrapper)
    }

    private fun logError(e: Throwable) {
        LogRouter.logApiError(e)
    }

    private fun toErrorResult(e: Throwable): GarsaZaState {
        return GarsaZaState.Loading
    }

}
