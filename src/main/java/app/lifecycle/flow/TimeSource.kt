package app.lifecycle.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.time.Duration

/** Schedules countdown ticks. */
interface TimeSource {
    /**
     * Counts [total] down in steps of [tick] within [scope], calling [onTick] with the time left
     * after each step, the last call with zero. Cancel the returned job to stop early.
     */
    fun schedule(scope: CoroutineScope, tick: Duration, total: Duration, onTick: (Duration) -> Unit): Job
}
