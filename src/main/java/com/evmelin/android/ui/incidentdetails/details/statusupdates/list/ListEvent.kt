/*
 * Clicks the row holders push onto a shared subject; only ItemClick carries a position.
 */
package com.evmelin.android.ui.incidentdetails.details.statusupdates.list

sealed class ListEvent {
    object ToggleClick : ListEvent()
    object ShowUpdatesClick : ListEvent()
    object CreateUpdateClick : ListEvent()
    data class ItemClick(val position: Int) : ListEvent()
}
