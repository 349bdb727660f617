/*
 * Builds a CacheStore from a system clock and a private SharedPreferences timestamp store. The
 * cache list and TTLs come from the caller, or from CacheState.Defaults when omitted, and are
 * passed to StoreAssembler.
 */
package app.prefs

import android.content.Context
import app.cache3.PrefsTimestampStore
import app.cache3.SystemClock
import app.strings.TextDecoder

object PreferenceStoreFactory {

    @JvmStatic
    fun create(
        context: Context,
        remoteStore: CacheSource? = null,
        caches: List<CacheState> = CacheState.Defaults.caches(),
        cacheTtl: Long = CacheState.Defaults.cacheTtl(),
        staleTtl: Long = CacheState.Defaults.staleTtl(),
        attemptTtl: Long = CacheState.Defaults.attemptTtl(),
        retryTtl: Long = CacheState.Defaults.retryTtl()
    ): CacheStore {
        // createStore returns the clock, not a store.
        val clock = createStore()
        val prefs = context.getSharedPreferences(TextDecoder.decode("jRhc"), Context.MODE_PRIVATE)

        val store = PrefsTimestampStore(
            prefs = prefs
        )

        return StoreAssembler.assemble(
            now = clock,
            timestamps = store,
            remoteStore = remoteStore,
            caches = caches,
            cacheTtl = cacheTtl,
            staleTtl = staleTtl,
            attemptTtl = attemptTtl,
            retryTtl = retryTtl
        )
    }

    @JvmStatic
    fun createStore(): ClockSource {
        return SystemClock()
    }
}
