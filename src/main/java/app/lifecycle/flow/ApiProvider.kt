package app.lifecycle.flow

import app.deeplink.QueryText

/**
 * The per-account twin of [ApiProvider2]: hands out a value (typically an API client) for the account
 * named by [queries], which may be unavailable: a [Result].
 */
interface ApiProvider<out T> {
    fun get(queries: QueryText): Result<T>
}
