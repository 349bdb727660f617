/*
 * Events that ScheduleViewModel.reduce folds into ListingCriteria: Loaded replaces the listing,
 * Selected merges items into it, and Refresh, Search and Reset rebuild or copy the current state.
 */
package app.query

import app.incident.ui2.IncidentsEvents
import app.progress.Item
import com.evmelin.api.v2.resources.Privilege
import org.joda.time.DateTime

sealed class Event : IncidentsEvents {
    object Reset : Event()

    data class Search(val query: String?) : Event()
    data class Loaded(
            val items: List<Item>,
            val updated: DateTime?,
            val privilege: Privilege?
    ) : Event()

    object Refresh : Event()
    data class Selected(val items: List<Item>) : Event()
}
