/*
 * Wraps the API's incident update and note calls as Observables that run on the tertiary scheduler
 * and end in an IncidentUpdateResult instead of an error. addNote posts the note first and only
 * then runs updateIncident, so any error in either step becomes Failure.
 */
package alert.edit

import io.reactivex.Observable
import api.ApiProvider
import app.util.IncidentSources
import com.evmelin.api.v2.wrappers.IncidentWrapper
import com.evmelin.api.v2.wrappers.NoteWrapper

class IncidentRepository(
		private val api: ApiProvider,
		private val schedulers: IncidentSources
) {

	fun updateIncident(id: String, wrapper: IncidentWrapper): Observable<IncidentUpdateResult> {
		// defer postpones the service call until subscription, so each subscriber makes its own
		// request.
		return Observable.defer { api.service().updateIncident(id, wrapper) }
				.subscribeOn(schedulers.tertiarySource)
				.map { it.toSuccess() }
				.onErrorReturn { it.toFailure() }
	}

	fun addNote(id: String, wrapper: IncidentWrapper, note: NoteWrapper): Observable<IncidentUpdateResult> {
		return Observable.defer { api.service().addIncidentNote(id, note) }
				.subscribeOn(schedulers.tertiarySource)
				.flatMap { updateIncident(id, wrapper) }
				.onErrorReturn { it.toFailure() }
	}

	private fun IncidentWrapper.toSuccess(): IncidentUpdateResult = IncidentUpdateResult.Success
	private fun Throwable.toFailure(): IncidentUpdateResult = IncidentUpdateResult.Failure
}
