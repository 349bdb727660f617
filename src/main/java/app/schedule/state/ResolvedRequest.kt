/*
 * Holds the result of combining a RequestDraft with a FeedItem; fragment and mode are its only
 * nullable fields.
 */
package app.schedule.state

import accounts.AccountProvider
import app.incident.actions3.ShiftTimeRange

data class ResolvedRequest(
    val name: String,
    val kind: AccountProvider,
    val path: String,
    val host: String,
    val scheme: String,
    val token: String,
    val query: String,
    val fragment: String?,
    val region: String,
    val label: String,
    val mode: ShiftTimeRange?
)
