package com.evmelin.android.ui.incidentdetails.automationactions.details

import android.content.res.Resources
import app.automation.labels.getRunnerIcon
import app.automation.labels.getRunnerStatusText
import app.automation.labels.isAvailable
import app.ui.detail.IconSubtitle
import app.ui.detail.SummaryItem
import com.evmelin.api.v2.resources.automationaction.AutomationAction
import com.evmelin.api.v2.resources.automationaction.Runner
import com.evmelin.api.v2.resources.automationaction.datareference.ActionDataReference

/**
 * Maps a loaded automation action (what it runs, its type and its runner) to the runner parts of
 * the details screen's state.
 */
internal class ActionDetailsMapper(private val input: Input) {

    data class Input(
        val reference: ActionDataReference,
        val actionType: AutomationAction.ActionType,
        val runner: Runner?
    )

    /** The runner card (the runner's icon and status line); null when the action has no runner. */
    fun target(resources: Resources): IconSubtitle? =
        input.runner?.let { IconSubtitle(it.getRunnerIcon(), it.getRunnerStatusText(resources)) }

    /** True when the action's runner is available, so the action can run on it now. */
    fun confirmed(): Boolean = input.runner?.isAvailable() == true

    /** What the user can do next: run the action when its runner is available, nothing otherwise. */
    fun actions(): List<DetailsAction> =
        if (confirmed()) listOf(DetailsAction.RunAction) else emptyList()

    /** True when the action has no runner, so the runner card is not shown. */
    fun dismissed(): Boolean = input.runner == null

    /** The runner's name and status when it is not available; null for an available or absent runner. */
    fun error(): SummaryItem? =
        input.runner?.takeUnless { it.isAvailable() }?.let { SummaryItem(it.name, it.status) }
}
