/*
 * Actions that ListViewModel.reduceState folds into ListState: one update carrying a fetched page,
 * and two object actions that only adjust loading flags.
 */
package app.listing

import com.evmelin.api.v2.resources.services.ServiceDetails as ListItem

import app.incident.ui2.IncidentsEvents

sealed class ListAction : IncidentsEvents {
    data class UpdateAction(
        val items: List<ListItem>,
        val page: Int,
        val offset: String?,
        val limit: Int?,
        val hasMore: Boolean,
        val reset: Boolean,
        val showOverlay: Boolean,
    ) : ListAction()

    object RefreshAction : ListAction()
    object ClearAction : ListAction()
}
