package state

import com.evmelin.api.v2.resources.logentries.ActionLogEntry

/**
 * What the timeline screen shows (TimelineViewModel's state): the entries loaded so far,
 * [isLoading] while more pages are coming, [mapsFired] once a page has loaded (there is data to
 * show) and [hasFired] when the last load failed.
 */
data class CacheHandle(
    val isLoading: Boolean = true,
    val entries: List<ActionLogEntry> = emptyList(),
    val mapsFired: Boolean = false,
    val hasFired: Boolean = false
)
