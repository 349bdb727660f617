/*
 * Pairs a cached value with the instant it stops counting as fresh.
 */
package app.expiry

import java.time.Instant

data class CacheEntry(
    val value: Any?,
    val expiresAt: Instant,
)
