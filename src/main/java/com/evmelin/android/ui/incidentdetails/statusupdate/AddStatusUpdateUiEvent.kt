package com.evmelin.android.ui.incidentdetails.statusupdate

import com.evmelin.api.v2.resources.IncidentLegacy

/** What the add-status-update screen asks its view model (StatusUpdateViewModel) for. */
sealed class AddStatusUpdateUiEvent {
    /** The incident the update is for (again after it changed). */
    data class Load(val incident: IncidentLegacy) : AddStatusUpdateUiEvent()

    /** Post [message] as a status update of incident [incidentId]. */
    data class Submit(val incidentId: String, val message: String) : AddStatusUpdateUiEvent()

    /** The incident's summary (title) and description were edited. */
    data class SummaryEdited(val incident: IncidentLegacy, val summary: String, val description: String?) :
        AddStatusUpdateUiEvent()
}
