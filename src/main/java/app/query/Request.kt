/*
 * Requests that ScheduleViewModel.connect receives and mapRequest translates: Range becomes
 * PlainEntry, and Window2 becomes ScheduledEntry or OpenEntry depending on pinned and the current
 * state.
 */
package app.query

import app.incident.ui2.ClickEvent
import com.evmelin.api.v2.resources.User
import org.joda.time.DateTime

sealed class Request : ClickEvent {
    data class Range(
            val from: String,
            val to: String
    ) : Request()
    data class Window2(
            val title: String,
            val start: DateTime,
            val end: DateTime? = null,
            val note: String,
            val users: List<User> = emptyList(),
            val pinned: Boolean = false
    ) : Request()
}
