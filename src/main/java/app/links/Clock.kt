package app.links

/**
 * The current time, as a source that can be swapped.
 */
interface Clock {
    fun currentTimeMillis(): Long
}
