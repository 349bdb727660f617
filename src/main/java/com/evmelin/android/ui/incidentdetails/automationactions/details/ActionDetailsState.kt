/*
 * Holds one immutable snapshot of screen state; every field has a default, so the bare constructor
 * gives an idle state with no result or error, an empty action list, index zero and retry allowed.
 */
package com.evmelin.android.ui.incidentdetails.automationactions.details

import com.evmelin.api.v2.resources.automationaction.invocation.Invocation
import search.IncidentSearchParams
import app.ui.detail.IconSubtitle
import app.ui.detail.SummaryItem

internal data class ActionDetailsState(
    val running: Boolean = false,
    val result: IncidentSearchParams? = null,
    val target: IconSubtitle? = null,
    val confirmed: Boolean = false,
    val actions: List<DetailsAction> = emptyList(),
    val dismissed: Boolean = false,
    val error: SummaryItem? = null,
    val selectedIndex: Int = 0,
    val canRetry: Boolean = true,
    val expanded: Boolean = false,
    val enabled: Boolean = false,
    val finished: Boolean = false,
    val invoker: InvokerInfo? = null
) {
    /**
     * All three fields are required, so the invoker is either fully known or null.
     */
    data class InvokerInfo(
        val invokerName: String,
        val invokerId: String,
        val agent: Invocation.Metadata.Agent,
    )
}
