package enums

import app.lifecycle.flow.Result

/**
 * Loads what a key leads to (app.deeplink3.ActionHandler: the destination of a step).
 */
interface PageLoader<in K, out V> {
    suspend fun load(key: K): Result<V>
}
