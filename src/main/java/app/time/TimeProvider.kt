package app.time

/**
 * The wall clock, injectable so that time-dependent rules can be tested with a fixed time.
 */
open class TimeProvider {
    /** Milliseconds since the epoch. */
    open fun currentTimeMillis(): Long = System.currentTimeMillis()
}
