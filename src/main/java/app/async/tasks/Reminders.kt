package app.async.tasks

import java.time.Clock
import java.time.Duration
import java.time.LocalDateTime

/**
 * Works out when a scheduled probe's reminder falls: [nextReminder] gives both the time it is
 * reported under and the delay its work is enqueued with, from one clock reading.
 */
class Reminders(private val clock: Clock = Clock.systemDefaultZone()) {

    /** How a reminder is placed; the default places it exactly one interval ahead. */
    object ReminderOptions

    /** What a reminder may override; the default overrides nothing. */
    object ReminderPolicy

    /** A reminder at [time], [delay] from the moment it was computed. */
    class Reminder(private val time: LocalDateTime, private val delay: Duration) {
        fun time(): LocalDateTime = time

        fun delay(): Duration = delay
    }

    /** The reminder [spec] from now. A negative interval counts as none. */
    fun nextReminder(spec: Duration, strategy: ReminderOptions, priority: ReminderPolicy): Reminder {
        val delay = if (spec.isNegative) Duration.ZERO else spec
        return Reminder(LocalDateTime.now(clock).plus(delay), delay)
    }
}
