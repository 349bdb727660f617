package com.evmelin.android.ui.incidentdetails.automationactions.initiatedactions

/**
 * What the initiated-actions list asks its view model: load the incident's automation action
 * invocations.
 */
sealed class InitiatedActionsIntent {
    object Load : InitiatedActionsIntent()
}
