/*
 * Fetches the details of an automation action invocation and wraps the result in an
 * InvocationState stream. The request runs on the tertiary source and results arrive on the
 * primary source. Request errors are logged and turned into Failed instead of being passed on as
 * stream errors.
 */
package app.invocations

import io.reactivex.Observable
import api.ApiProvider
import app.util.IncidentSources
import app.util.LogRouter
import app.incident.ui2.IncidentsEvents
import com.evmelin.api.v2.wrappers.automationaction.InvocationOutputReportWrapper

open class AutomationActionRepository(
	private val client: ApiProvider,
	private val schedulers: IncidentSources
) {
	open fun observeInvocation(id: String): Observable<InvocationState> {
		// defer holds back the API call until subscription, so each subscriber starts its own
		// request.
		return Observable.defer { client.api().getAutomationActionInvocationDetails(id) }
			.subscribeOn(schedulers.tertiarySource)
			.map<InvocationState> { InvocationState.Loaded(it) }
			.doOnError { LogRouter.logApiError(it) }
			.onErrorReturn { InvocationState.Failed }
			.observeOn(schedulers.primarySource)
	}

	sealed class InvocationState: IncidentsEvents {

		data class Loaded(val wrapper: InvocationOutputReportWrapper) : InvocationState()
		object Failed : InvocationState()
	}
}
