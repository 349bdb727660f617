package app.data2

import app.services.ServicesState
import app.services2.ServiceGateway
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.api.v2.wrappers.ServiceDetailsWrapper
import io.reactivex.Observable

class ServiceDetailsRepository(
    private val api: ServiceGateway,
    private val schedulers: IncidentSources
) {

    fun fetchServiceDetails(serviceId: String): Observable<ServicesState> {
        // The starting state is emitted before the request runs. Any failure, including a null
        // wrapper, is logged and replaced by one error state, so subscribers never see onError.
        return Observable.defer { api.fetchServiceDetails(serviceId) }
            .subscribeOn(schedulers.getTertiarySource())
            .map { wrapper -> buildDetailsResult(wrapper!!) }
            .doOnError { logError(it) }
            .onErrorReturn { toErrorResult(it) }
            .startWith(ServicesState.ServicesLoading)
            .observeOn(schedulers.getPrimarySource())
    }

    private fun buildDetailsResult(wrapper: ServiceDetailsWrapper): ServicesState {
        return ServicesState.DetailsLoaded(wrapper.service)
    }

    private fun logError(e: Throwable) {
        LogRouter.logApiError(e)
    }

    private fun toErrorResult(e: Throwable): ServicesState {
        return ServicesState.ServicesError
    }
}
