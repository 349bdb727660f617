package app.links

/**
 * [Clock] that reads the system's wall-clock time.
 */
class SystemClock : Clock {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
