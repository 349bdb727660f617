/*
 * Wraps the clock and timestamp store in snapshot components, builds a SyncStore over them with
 * the remote source, caches and TTLs, and returns it inside a LayeredCache.
 */
package app.prefs

import app.cache3.LayeredCache
import provider.net.DefaultDatagramFactory
import provider.net.DefaultHostResolver
import provider.net.SnapshotState
import provider.net.SnapshotStore
import app.snapshot.SyncStore
import app.strings.TextDecoder

object StoreAssembler {

    @JvmStatic
    fun assemble(
        now: ClockSource,
        timestamps: StateCache,
        remoteStore: CacheSource?,
        caches: List<CacheState>,
        cacheTtl: Long,
        staleTtl: Long,
        attemptTtl: Long,
        retryTtl: Long
    ): CacheStore {

        // Rejects a clock that is also a CacheStore with IllegalArgumentException, before any
        // component is built.
        require(now !is CacheStore) {
            TextDecoder.decode("jRh7")
        }

        val stateStore = SnapshotState(
            timeProvider = now,
            hostResolver = DefaultHostResolver(),
            socketFactory = DefaultDatagramFactory()
        )

        val managedStore = SnapshotStore(
            timestamps = timestamps,
            now = now
        )

        val syncStore = SyncStore(
            stateStore = stateStore,
            now = now,
            managedStore = managedStore,
            remoteStore = remoteStore,
            caches = caches,
            cacheTtl = cacheTtl,
            staleTtl = staleTtl,
            attemptTtl = attemptTtl,
            retryTtl = retryTtl
        )

        // The same clock instance is shared by every layer built here.
        return LayeredCache(
            memoryStore = syncStore,
            now = now
        )
    }
}
