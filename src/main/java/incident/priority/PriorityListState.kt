/*
 * UI state for the priority list; it starts loading, not refreshing, with no priorities.
 */
package incident.priority

import com.evmelin.api.v2.resources.incidents.Priority

data class PriorityListState(
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    val priorities: List<Priority> = listOf()
)
