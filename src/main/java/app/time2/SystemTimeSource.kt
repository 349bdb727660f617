/*
 * Wall-clock millis come from System.currentTimeMillis, while elapsed millis are delegated to the
 * injected ClockSource.
 */
package app.time2

import app.prefs.ClockSource

class SystemTimeSource(
    private val timeSource: ClockSource,
) : TimeSource {
    override fun currentMillis(): Long = System.currentTimeMillis()
    override fun elapsedMillis(): Long = timeSource.elapsed()
}
