package app.factory3

import app.auth.session.PageRefresher
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.lookup2.Resolver
import app.remoteconfig.ResourceKey

/**
 * Reads a whole-number remote config value (the cache lifetimes of CacheTtlSeconds and
 * CacheTtlDuration) for the signed-in session, resolving the key under the session's name and path
 * as ItemLoader does. A failed session load or lookup is returned as it is; a value that is not a
 * whole number fails with a NumberFormatException.
 */
class NumberFetcher(
    private val resolver: Resolver,
    private val session: PageRefresher,
) {
    suspend fun aggregateInt(params: Params): Result<Int> =
        session.invoke(Unit).flatMap { request ->
            resolver.resolve(params.key, Resolver.NamePair(first = request.name, second = request.path))
        }.flatMap { value ->
            value.trim().toIntOrNull()?.let { Result.Success(it) }
                ?: Result.Failure(Failure.ExceptionBase(NumberFormatException(value)))
        }

    data class Params(val key: ResourceKey)
}
