package com.evmelin.android.ui.incidentdetails.details.statusupdates.list

import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.incidents.StatusUpdate

/**
 * What a status-update list load gives (StatusUpdatesRepository, StatusUpdatesViewModel's
 * handleIntent), each turned into a page by the view model: nothing yet, a failed load, the
 * incident's subscribers, or its status updates (fetched, or handed over already loaded).
 */
sealed class ListAction {
    object Idle : ListAction()
    object Error : ListAction()
    data class Subscribers(val items: List<SubscriberRequest>) : ListAction()
    data class Updates(val items: List<StatusUpdate>) : ListAction()
    data class Loaded(val items: List<StatusUpdate>) : ListAction()
}
