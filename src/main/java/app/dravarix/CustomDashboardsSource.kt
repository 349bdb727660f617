/*
 * Fetches one page of custom dashboards as a DashboardListState stream. It emits Loading first,
 * then either Ready with the dashboards and next cursor, or Failed carrying the error message.
 */
package app.dravarix

import api.ApiProvider
import app.businessservices.DashboardListState
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.api.v2.resources.businessvisibility.StatusDashboardsListWrapper
import io.reactivex.Observable

class CustomDashboardsSource(
    private val api: ApiProvider,
    private val schedulers: SchedulerProvider,
) {

    /**
     * There is no observeOn, so Loading arrives on the subscribing thread and the later state
     * arrives on the schedulers.io() thread.
     */
    fun loadCustomDashboards(page: Int): Observable<DashboardListState> {
        return api.get()
            .getCustomDashboards(page)
            .subscribeOn(schedulers.io())
            .map { toDashboards(it) }
            .doOnError(LogRouter::logApiError)
            .onErrorReturn { toErrorResult(it) }
            .startWith(DashboardListState.Loading)
    }

    private fun toDashboards(apiWrapper: StatusDashboardsListWrapper): DashboardListState {
        return DashboardListState.Ready(apiWrapper.statusDashboards, apiWrapper.nextCursor)
    }

    private fun toErrorResult(e: Throwable): DashboardListState {
        return DashboardListState.Failed(e.message)
    }

}
