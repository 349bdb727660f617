package com.evmelin.android.ui.incidentdetails.details.timeline

/**
 * A tapped timeline row (TimelineAdapter.clicks()): a trigger entry or a status update entry, by
 * the log entry's id.
 */
sealed class CacheSource {
    abstract val logEntryId: String

    data class Trigger(override val logEntryId: String) : CacheSource()
    data class StatusUpdate(override val logEntryId: String) : CacheSource()
}
