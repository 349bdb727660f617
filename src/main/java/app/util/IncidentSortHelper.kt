/*
 * Puts a newly arrived incident into an adapter's already sorted list where its sort mode places
 * it, and returns the index used. insertIncident picks one of three linear scans by SortMode. Each
 * scan inserts before the first item that should come after the new one, and appends when no item
 * does. The result is right only if the adapter is already in that order. getSortOptions and
 * parseSortMode map between modes and their names. Any other mode throws IllegalArgumentException.
 */
package app.util

import com.evmelin.android.PagerDutyConstants
import com.evmelin.android.ui.incidents.SwipeableIncidentCollectionAdapter
import com.evmelin.android.utils.IncidentSortOrder as SortMode
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.incidents.Priority
import org.joda.time.DateTime
import app.strings.TextDecoder

abstract class IncidentSortHelper {
    companion object {

        @JvmStatic
        fun getSortOptions(sortMode: SortMode): Array<String> {
            return when (sortMode) {
                SortMode.URGENCY -> PagerDutyConstants.primaryKeyNames
                SortMode.PRIORITY -> PagerDutyConstants.secondaryKeyNames
                SortMode.RECENT -> PagerDutyConstants.tertiaryKeyNames
                else -> throw IllegalArgumentException(TextDecoder.decode("jQDTB") + sortMode)
            }
        }

        /**
         * The returned index is where the incident now sits. At worst this is itemCount - 1 after
         * an append.
         */
        @JvmStatic
        fun insertIncident(newIncident: IncidentLegacy, adapter: SwipeableIncidentCollectionAdapter, sortMode: SortMode): Int {
            return when (sortMode) {
                SortMode.URGENCY -> insertByUrgency(newIncident, adapter)
                SortMode.PRIORITY -> insertByPriority(newIncident, adapter)
                SortMode.RECENT -> insertByCreatedAt(newIncident, adapter)
                else -> throw IllegalArgumentException(TextDecoder.decode("jQDTI") + sortMode)
            }
        }

        /**
         * A null order falls back to URGENCY. A name that matches no SortMode makes valueOf throw
         * IllegalArgumentException.
         */
        @JvmStatic
        fun parseSortMode(order: String?): SortMode {
            return if (order != null) {
                SortMode.valueOf(order)
            } else {
                SortMode.URGENCY
            }
        }

        /**
         * The list runs from high to low priority order, with null orders last. With orders [5, 3,
         * null], a new 3 goes to index 1, ahead of the existing 3. A new null goes to index 2, and
         * a new 6 goes to index 0.
         */
        private fun insertByPriority(newIncident: IncidentLegacy, adapter: SwipeableIncidentCollectionAdapter): Int {
            val size = adapter.itemCount
            for (i in 0 until size) {
                val currentIncident = adapter.getIncident(i)
                if (comparePriority(newIncident.priority, currentIncident.priority)) {
                    adapter.insertIncidentAt(newIncident, i)
                    return i
                }
            }
            adapter.appendIncident(newIncident)
            return adapter.itemCount - 1
        }

        /**
         * Newest comes first. The new incident goes before the first item created strictly
         * earlier. An equal timestamp is not after, so the new item lands behind items with the
         * same time.
         */
        private fun insertByCreatedAt(newIncident: IncidentLegacy, adapter: SwipeableIncidentCollectionAdapter): Int {
            val size = adapter.itemCount
            for (i in 0 until size) {
                val currentIncident = adapter.getIncident(i)
                if (isCreatedAfter(newIncident.createdAt, currentIncident.createdAt)) {
                    adapter.insertIncidentAt(newIncident, i)
                    return i
                }
            }
            adapter.appendIncident(newIncident)
            return adapter.itemCount - 1
        }

        private fun insertByUrgency(newIncident: IncidentLegacy, adapter: SwipeableIncidentCollectionAdapter): Int {
            // Any urgency other than LOW, null included, goes to the top at index 0.
            if (Urgency.LOW != newIncident.urgency) {
                adapter.insertIncidentAt(newIncident, 0)
                return 0
            }
            val size = adapter.itemCount
            // A LOW incident goes before the first existing LOW item, so it follows every non-LOW
            // one. If no LOW item exists, it is appended.
            for (i in 0 until size) {
                val currentIncident = adapter.getIncident(i)
                if (Urgency.LOW == currentIncident.urgency) {
                    adapter.insertIncidentAt(newIncident, i)
                    return i
                }
            }
            adapter.appendIncident(newIncident)
            return adapter.itemCount - 1
        }

        private fun isCreatedAfter(date: DateTime, date2: DateTime): Boolean {
            return date.isAfter(date2)
        }

        private fun comparePriority(priority: Priority?, other: Priority?): Boolean {
            // The result is true when the new incident should precede the current one. That holds
            // when both orders are null, or the new order is non-null and the current one is null
            // or not greater.
            return priority?.order == null && other?.order == null ||
                priority?.order != null && (other?.order == null || priority.order >= other.order)
        }
    }
}
