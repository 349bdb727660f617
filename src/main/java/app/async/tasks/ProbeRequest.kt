/*
 * Bundles everything runChecks needs for one check: the tracker to execute, the probe to enqueue,
 * timing and reminder settings for the reminder, and the analytics category and label.
 */
package app.async.tasks

import app.lifecycle.flow.Result
import app.strings.TextDecoder.decode
import app.util.Analytics
import java.time.Duration

class ProbeRequest(
    val tracker: Task<Unit, Result<ProbeOutcome>>,
    val probe: Probe,
    val timeout: Duration,
    val strategy: Reminders.ReminderOptions,
    val priority: Reminders.ReminderPolicy,
    val category: Analytics.Key,
    val label: String
) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ProbeRequest -> false
        tracker != other.tracker -> false
        probe != other.probe -> false
        timeout != other.timeout -> false
        // strategy, priority and category are compared by identity; hashCode stays consistent with
        // this because identical objects have equal hashes.
        strategy !== other.strategy -> false
        priority !== other.priority -> false
        category !== other.category -> false
        label != other.label -> false
        else -> true
    }

    /**
     * Combines the seven fields in declaration order with the usual multiply-by-31 step. This
     * keeps equal requests hashing alike.
     */
    override fun hashCode(): Int = run {
        var result = tracker.hashCode()
        result = 31 * result + probe.hashCode()
        result = 31 * result + timeout.hashCode()
        result = 31 * result + strategy.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + category.hashCode()
        31 * result + label.hashCode()
    }

    override fun toString(): String =
        decode("jJhx") +
        tracker +
        decode("jJhy") +
        probe +
        decode("jJhu") +
        timeout +
        decode("jJh8") +
        strategy +
        decode("jJh2") +
        priority +
        decode("jJhw") +
        category +
        decode("jJh1") +
        label +
        decode("jJh6")
}
