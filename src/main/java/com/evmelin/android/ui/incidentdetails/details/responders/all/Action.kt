package com.evmelin.android.ui.incidentdetails.details.responders.all

import com.evmelin.api.v2.resources.IncidentLegacy

/**
 * What ResponderListViewModel reduces into its state: a refresh was asked for (Done), the incident
 * is loading (Loading), or it loaded with its responders (Loaded).
 */
sealed class Action {
    object Loading : Action()
    data class Loaded(val incident: IncidentLegacy) : Action()
    object Done : Action()
}
