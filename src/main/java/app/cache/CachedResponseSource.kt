/*
 * Serves a loader request from stored data. subscribe casts the key to CacheKey and passes it to
 * emitFromCache, which encodes the stored entry and emits it as a ByteResponse, returning false
 * when the encoder gives nothing.
 */
package app.cache

import app.cachekey.CacheKey
import app.loader.ByteResponse
import app.loader.Emitter
import app.loader.LoadOptions
import app.loader.Loader
import app.logging.Logger2
import app.serialization.ObjectEncoder
import app.serialization.Storage

class CachedResponseSource(private val storage: Storage, private val cache: Logger2) : Loader {
    override fun subscribe(emitter: Emitter, key: Any, options: LoadOptions): Boolean {
        // A key that is not a CacheKey makes this cast throw ClassCastException.
        return emitFromCache(emitter, key as CacheKey, options)
    }

    fun emitFromCache(emitter: Emitter, key: CacheKey, options: LoadOptions): Boolean {
        // A null from the encoder ends the call with false before the lock is taken.
        val bytes = ObjectEncoder.encode(storage, key, cache) ?: return false
        // Emission is serialized per source instance.
        synchronized(this) {
            return emitter.emit(ByteResponse(bytes), null, options)
        }
    }
}
