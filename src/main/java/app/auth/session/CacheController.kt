/*
 * Exposes only clearing of the local page source to its callers.
 */
package app.auth.session

import page.LocalPageSource

class CacheController(private val cache: LocalPageSource) {
    fun clear() = cache.clear()
}
