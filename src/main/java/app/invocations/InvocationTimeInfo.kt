/*
 * Turns one Invocation into display values: a creation time, an elapsed-time text, and color and
 * label resource ids for its state. The state string is parsed once into state, which drives
 * getStatusColor and getStatusLabel. createdAt, getLatestTiming and isFinished re-read the timing
 * list and state string on each use, and getDurationText picks its interval bounds from them.
 * Wherever a timestamp is missing, DateTime.now() is used, so results depend on the moment of the
 * call.
 */
package app.invocations

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.R
import app.util.formatDateAtTime
import app.util.formatDuration
import com.evmelin.api.v2.resources.automationaction.invocation.Invocation
import org.joda.time.DateTime

class InvocationTimeInfo(private val invocation: Invocation) {

    private val state = Invocation.State.fromString(invocation.state)

    val createdAt: DateTime
        get() {
            // Uses the first timing recorded for the CREATED state; with no such entry the current
            // time is returned, and a new one on every read.
            val timing = invocation.timing.firstOrNull { it.state == Invocation.State.CREATED.value }
            return timing?.creationTimestamp ?: DateTime.now()
        }

    fun getDurationText(resources: Resources): String {
        val duration = invocation.duration

        // Picks the interval to format. A reported duration is laid from now to now plus that many
        // milliseconds, so only its length matters: 90000 gives a 90-second span. A finished
        // invocation runs from createdAt to its latest timing. Anything else runs from createdAt
        // to now and grows on each call.
        val (startBound, endBound) = when {
            duration != null -> {
                val millis = duration.toInt()
                val now = DateTime.now()
                now to now.plusMillis(millis)
            }
            isFinished -> {
                val lastTiming: Invocation.Timing? = getLatestTiming()
                val end = lastTiming?.creationTimestamp ?: DateTime.now()
                createdAt to end
            }
            else -> {
                val end = DateTime.now()
                createdAt to end
            }
        }
        return formatDuration(startBound, endBound, resources, showSeconds = true)
    }

    @ColorRes
    fun getStatusColor(): Int {
        // The when has no else, so every State value must be listed for this to compile; ERROR
        // shares the aborted color, and all non-final states share the running one.
        return when(state) {
            Invocation.State.CREATED -> R.color.PdInvocationRunning
            Invocation.State.RUNNING -> R.color.PdInvocationRunning
            Invocation.State.COMPLETED -> R.color.PdInvocationCompleted
            Invocation.State.ABORTED -> R.color.PdInvocationAborted
            Invocation.State.ERROR -> R.color.PdInvocationAborted
            Invocation.State.PREPARED -> R.color.PdInvocationRunning
            Invocation.State.QUEUED -> R.color.PdInvocationRunning
            Invocation.State.RECEIVED -> R.color.PdInvocationRunning
            Invocation.State.SENT -> R.color.PdInvocationRunning
            Invocation.State.UNKNOWN -> R.color.PdInvocationRunning
        }
    }

    @StringRes
    fun getStatusLabel(): Int {
        return when(state) {
            Invocation.State.CREATED -> R.string.invocation_status_created
            Invocation.State.RUNNING -> R.string.invocation_status_running
            Invocation.State.COMPLETED -> R.string.invocation_status_completed
            Invocation.State.ABORTED -> R.string.invocation_status_aborted
            Invocation.State.ERROR -> R.string.invocation_status_error
            Invocation.State.PREPARED -> R.string.invocation_status_created
            Invocation.State.QUEUED -> R.string.invocation_status_running
            Invocation.State.RECEIVED -> R.string.invocation_status_running
            Invocation.State.SENT -> R.string.invocation_status_running
            Invocation.State.UNKNOWN -> R.string.invocation_status_unknown
        }
    }

    fun getCreatedAtText(resources: Resources): String = createdAt.formatDateAtTime(resources)

    fun getLatestTiming(): Invocation.Timing? = invocation.timing.maxByOrNull { it.creationTimestamp }

    val isFinished: Boolean
        get() = Invocation.State.fromString(invocation.state) in
            listOf(Invocation.State.ABORTED, Invocation.State.COMPLETED, Invocation.State.ERROR)
}
