/*
 * States emitted to the UI; LoadedState carries entries from isIncomplete items, processed
 * oncalls, loaded count, more-pages flag and append mode.
 */
package app.binding

import app.incident.ui2.IncidentsEvents
import app.model8.OnCallInfo

sealed class OnCallState : IncidentsEvents {
    data object IdleState : OnCallState()
    data object LoadingState : OnCallState()
    data object ErrorState : OnCallState()
    data object EmptyState : OnCallState()
    data class LoadedState(val items: List<OnCallInfo>, val oncalls: List<OnCallInfo>, val count: Int, val hasMore: Boolean, val appended: Boolean) : OnCallState()
}
