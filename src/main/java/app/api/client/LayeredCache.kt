/*
 * Caches provider instances under the query or endpoint that produced them, creating them on a
 * miss through localSource for queries or remoteSource for endpoints. One key can hold instances
 * of several types, and a lookup returns the first cached one castable to the requested class.
 * Only successful results are stored, so a Failure is returned and retried on the next call.
 */
package app.api.client

import app.api2.ProviderFactory
import app.deeplink.QueryText
import app.link.Endpoint
import app.lifecycle.flow.Result
import app.lifecycle.flow.onSuccess

class LayeredCache(
    private val remoteSource: ViewModelLookup,
    private val localSource: ProviderFactory
) : ProviderLookup {
    /**
     * Hits depend on the key's equals and hashCode; sets from mutableSetOf keep insertion order,
     * so "first" means earliest stored.
     */
    private val instances: MutableMap<Any?, MutableSet<Any?>> = HashMap()

    // First instance cached under the key that can be cast to the requested class
    private fun <T> findInstance(type: Class<T>, id: Any?): T? {
        @Suppress("UNCHECKED_CAST")
        return instances[id].orEmpty().firstNotNullOfOrNull {
            val instance = try {
                // Class.cast throws for a mismatched type, which skips that entry; a null entry
                // also yields null and is skipped.
                type.cast(it)
            } catch (e: ClassCastException) {
                return@firstNotNullOfOrNull null
            }
            if (instance === null) null else instance as? T
        }
    }

    private fun <T> getOrCreate(
        type: Class<T>,
        id: Any?,
        create: () -> Result<T>
    ): Result<T> {
        findInstance(type, id)?.let {
            return Result.Success(it)
        }
        val result = create()
        // Adding to a set means an equal instance stored twice under one key is kept once.
        result.onSuccess { put(id, it) }
        return result
    }

    private fun put(id: Any?, instance: Any?) {
        val existing = instances[id]
        if (existing != null) {
            existing.add(instance)
            return
        }
        instances[id] = mutableSetOf(instance)
    }

    override fun <T> findProvider(type: Class<T>, query: QueryText): Result<T> {
        return getOrCreate(type, query) { localSource.create(type, query) }
    }

    override fun <T> findProviderFor(type: Class<T>, endpoint: Endpoint): Result<T> {
        // Gets a recycled instance or create a new one using factories
        return getOrCreate(type, endpoint) { remoteSource.lookup(type, endpoint) }
    }
}
