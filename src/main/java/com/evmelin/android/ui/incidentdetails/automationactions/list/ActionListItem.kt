package com.evmelin.android.ui.incidentdetails.automationactions.list

import org.joda.time.DateTime

/**
 * A row of an incident's automation-action list (ActionsState.items).
 */
sealed class ActionListItem {
    /**
     * One automation action: its id, name, description and when it last ran (null: never).
     */
    data class Item(
        val id: String,
        val name: String,
        val description: String,
        val lastRun: DateTime?
    ) : ActionListItem()
}
