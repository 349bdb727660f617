/*
 * Runs the whole countdown in one launched coroutine, so cancelling the returned job stops it at
 * the next delay.
 */
package app.lifecycle.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.Duration

/** Counts down on the scope's dispatcher, waiting [Duration] steps with coroutine delays. */
class SystemTimeSource : TimeSource {

    override fun schedule(scope: CoroutineScope, tick: Duration, total: Duration, onTick: (Duration) -> Unit): Job =
        scope.launch {
            // This check runs inside the coroutine, so a bad tick fails the job, not the schedule
            // call.
            require(!tick.isNegative && !tick.isZero) { "tick must be positive: $tick" }
            var left = total
            // A zero or negative total runs no step and never calls onTick.
            while (!left.isNegative && !left.isZero) {
                // The last step shrinks to what is left: with a total of 2500 ms and a tick of
                // 1000 ms, it waits 1000, 1000, then 500, and reports 1500, 500 and 0.
                val step = if (left < tick) left else tick
                delay(step.toMillis())
                left = left.minus(step)
                onTick(left)
            }
        }
}
