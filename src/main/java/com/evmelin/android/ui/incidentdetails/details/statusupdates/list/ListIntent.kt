/*
 * Inputs to StatusUpdatesViewModel.bindIntents, each turned by handleIntent into a ListAction
 * stream: OpenUpdate fetches status updates by id, CreateUpdate fetches subscriber requests, and
 * the other two are wrapped directly as single actions.
 */
package com.evmelin.android.ui.incidentdetails.details.statusupdates.list

import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.incidents.StatusUpdate
import app.incident.ui2.ClickEvent

sealed class ListIntent : ClickEvent {
    data class OpenUpdate(val id: String) : ListIntent()
    data class CreateUpdate(val incidentId: String, val agentId: String?, val message: String?) :
            ListIntent()

    data class LoadedUpdates(val updates: List<StatusUpdate>) : ListIntent()

    /** The incident's subscribers as another screen left them (the subscribers screen's list). */
    data class Subscribers(val subscribers: List<SubscriberRequest>) : ListIntent()
}
