/*
 * Stores a snapshot's data, expiry and update time in a StateCache, and rebuilds the snapshot on
 * read with the clock source attached. Every access locks on the store itself, so the three fields
 * are written and read together.
 */
package provider.net

import app.prefs.ClockSource
import app.prefs.StateCache

class SnapshotStore(
    private val cache: StateCache,
    private val state: ClockSource,
) : SnapshotSink {

    override fun restore(snapshot: Snapshot) {
        synchronized(this) {
            cache.saveData(snapshot.data)
            cache.saveExpiresAt(snapshot.expiresAt)
            cache.saveUpdatedAt(snapshot.updatedAt)
        }
    }

    override fun clear() {
        synchronized(this) { cache.clear() }
    }

    override fun get(): Snapshot? {
        synchronized(this) {
            val generation = cache.loadData()
            val ttl = cache.loadExpiresAt()
            val updatedAt = cache.loadUpdatedAt()

            // An expiry of 0 is read as no stored snapshot, so null is returned.
            if (ttl == 0L) return null

            return Snapshot(
                data = generation,
                expiresAt = ttl,
                updatedAt = updatedAt,
                clock = state,
            )
        }
    }
}
