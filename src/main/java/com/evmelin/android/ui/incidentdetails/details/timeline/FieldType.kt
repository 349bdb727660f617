package com.evmelin.android.ui.incidentdetails.details.timeline

import com.evmelin.api.v2.wrappers.LogEntriesWrapper

/**
 * What a timeline source hands TimelineViewModel for one page: Loaded / LoadResult are an alert's
 * log entries ([TimelineMapper]) and its failure, Updated / Refreshed an incident's
 * ([TimelineItemMapper]) and its failure.
 */
sealed class FieldType {
    /** An alert's log entries could not be loaded. */
    object LoadResult : FieldType()

    /** An incident's log entries could not be loaded. */
    object Refreshed : FieldType()

    /** One page of an alert's log entries. */
    data class Loaded(val wrapper: LogEntriesWrapper) : FieldType()

    /** One page of an incident's log entries. */
    data class Updated(val wrapper: LogEntriesWrapper) : FieldType()
}
