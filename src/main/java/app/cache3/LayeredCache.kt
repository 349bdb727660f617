/*
 * Wraps a PrimaryCache so reads never yield null, building a fallback TimeSpan from the clock's
 * default timestamp, while flush and shutdown pass straight to the primary.
 */
package app.cache3

import app.prefs.ClockSource
import app.prefs.EntryCache
import app.prefs.TimeSpan
import app.primary.PrimaryCache

class LayeredCache(
    private val primary: PrimaryCache,
    private val clock: ClockSource,
) : EntryCache {

    override fun getEntry(): TimeSpan? {
        val value = primary.getEntry()
        if (value != null) {
            return value
        }
        // Built only when the primary has no entry; its second field is null.
        return TimeSpan(
            clock.getDefaultTimestamp(),
            null,
        )
    }

    override fun flush() {
        primary.flush()
    }

    /**
     * Timestamps come from the clock, not the primary.
     */
    override fun getTimestamp(): Long {
        return clock.getTimestamp()
    }

    override fun shutdown() {
        primary.shutdown()
    }
}
