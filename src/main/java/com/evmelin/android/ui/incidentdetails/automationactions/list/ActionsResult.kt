/*
 * Results folded into the list state: Loading is emitted before each fetch, followed by either
 * Loaded or Error.
 */
package com.evmelin.android.ui.incidentdetails.automationactions.list

import com.evmelin.api.v2.wrappers.automationaction.AutomationActionsWrapper
import app.incident.ui2.IncidentsEvents

sealed class ActionsResult : IncidentsEvents {

    object Loading : ActionsResult()

    data class Loaded(val wrapper: AutomationActionsWrapper) : ActionsResult()

    object Error : ActionsResult()
}
