package com.evmelin.android.ui.incidentdetails.automationactions.initiatedactions

import com.evmelin.api.v2.wrappers.automationaction.InvocationsWrapper

/**
 * A load of the incident's invocations, reduced into the list state: under way, failed, or
 * answered with the invocations.
 */
sealed class InitiatedActionsResult {
    object Loading : InitiatedActionsResult()
    object Error : InitiatedActionsResult()
    data class Success(val wrapper: InvocationsWrapper) : InitiatedActionsResult()
}
