package app.oncall

import com.evmelin.api.v2.resources.Privilege

/**
 * The schedule an on-call window comes from: a bare reference, or the full schedule, which also
 * carries the user's privilege on it. Both expose id and summary.
 */
sealed class OnCallSchedule {
    abstract val id: String
    abstract val summary: String

    data class ScheduleReference(
        override val id: String,
        override val summary: String,
    ) : OnCallSchedule()

    data class FullSchedule(
        override val id: String,
        override val summary: String,
        val privilege: Privilege?,
    ) : OnCallSchedule()
}
