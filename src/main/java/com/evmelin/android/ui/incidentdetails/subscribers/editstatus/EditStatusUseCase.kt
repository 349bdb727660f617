/*
 * Runs a priority update on the io scheduler and turns the result into edit states delivered on
 * the main thread. A failed update ends as a PriorityChanged state, never as an error.
 */
package com.evmelin.android.ui.incidentdetails.subscribers.editstatus

import io.reactivex.Observable
import app.util.SchedulerProvider
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.incidents.Priority
import com.evmelin.api.v2.wrappers.IncidentsWrapper
import incident.priority.PriorityUpdateUseCase

internal class EditStatusUseCase(
    private val repository: PriorityUpdateUseCase,
    private val scheduler: SchedulerProvider
) {

    /** Emits Loading, then the updated incident, or the fallback priority if the update fails. */
    fun observeEditStatus(
        incidentId: String,
        priorityId: Priority,
        fallbackPriority: Priority?
    ): Observable<EditState> {
        // Loading is added after observeOn, so it is emitted on the subscribing thread before the
        // update completes.
        return repository.updatePriority(incidentId,priorityId)
            .subscribeOn(scheduler.io())
            .map(::toIncidentState)
            .onErrorReturnItem(EditState.PriorityChanged(fallbackPriority))
            .toObservable()
            .observeOn(scheduler.mainThread())
            .startWith(EditState.Loading)
    }

    /**
     * Only the first incident is used. An empty list or a failed cast throws inside map and falls
     * back to PriorityChanged.
     */
    private fun toIncidentState(incidentsWrapper: IncidentsWrapper): EditState =
        EditState.IncidentLoaded(incidentsWrapper.incidents[0] as IncidentLegacy)
}
