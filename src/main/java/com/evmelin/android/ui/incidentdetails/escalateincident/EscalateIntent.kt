package com.evmelin.android.ui.incidentdetails.escalateincident

/**
 * What the escalate screen asks its view model: load the escalation levels of the incident's
 * policy (initialLoad shows the spinner; the view model's polls send it false), or escalate the
 * incident to a level.
 */
sealed class EscalateIntent {
    data class SelectLevel(val incidentId: String?, val initialLoad: Boolean) : EscalateIntent()
    data class SelectUser(val incidentId: String, val incidentLevel: Int?) : EscalateIntent()
}
