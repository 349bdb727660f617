/*
 * Snapshot of the actions list, rebuilt by the view model's reducer after each result.
 */
package com.evmelin.android.ui.incidentdetails.automationactions.list

data class ActionsState(
    val items: List<ActionListItem.Item> = emptyList(),
    val loaded: Boolean = false,
    val empty: Boolean = false,
    val failed: Boolean = false,
    val loading: Boolean = false
)
