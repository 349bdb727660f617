/*
 * Pairs a cache source with a priority and fixes three values from its base interval at
 * construction. With a base of 60, createdAt is 60, staleAfter is 300 and maxAge is 600.
 */
package app.timing

import app.cache.CacheSource
import app.strings.TextDecoder.decode

class TimeWindow(
    private val ttl: CacheSource,
    val priority: Int
) {
    val createdAt: Long = ttl.baseInterval()
    val maxAge: Long = 10 * ttl.baseInterval()
    val staleAfter: Long = 5 * ttl.baseInterval()

    /**
     * Equality uses the identity of ttl plus the priority value; the derived values are not
     * compared.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is TimeWindow -> false
        ttl !== other.ttl -> false
        else -> priority == other.priority
    }

    override fun hashCode(): Int = 31 * ttl.hashCode() + priority.hashCode()

    override fun toString(): String =
        decode("jcFj") +
        ttl +
        decode("jcFc") +
        priority +
        decode("jcFq")

    companion object
}
