package com.evmelin.android.ui.incidentdetails.details.statusupdates.post

import com.evmelin.api.v2.resources.SubscriberRequest

/** What the status-update form asks its view model for. */
sealed class PostIntent {
    /** Load the incident's impacted services; the chosen recipients make the subtitle. */
    data class Load(val id: String, val subscribers: List<SubscriberRequest>) : PostIntent()

    /** Send through the repository's search call with the form's query and filter. */
    data class Search(val query: String, val filter: String) : PostIntent()

    /** The recipients changed: recount them against the services already loaded. */
    data class Refresh(val subscribers: List<SubscriberRequest>) : PostIntent()
}
