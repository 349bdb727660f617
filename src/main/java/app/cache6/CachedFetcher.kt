/*
 * Turns an untyped process call into a delegate call keyed by an Identifier's value, and passes a
 * ten-minute duration to the TimeoutChecker base.
 */
package app.cache6

import app.expiry.TimeoutChecker
import app.identifier.Identifier
import app.incident.RemoteDataSource
import app.lifecycle.flow.Result
import java.time.Duration

class CachedFetcher(private val delegate: RemoteDataSource) :
    TimeoutChecker(Duration.ofMinutes(10L)) {
    /**
     * The unchecked cast throws if value is null or not an Identifier.
     */
    override suspend fun process(value: Any?): Any? = load(value as Identifier)

    suspend fun load(identifier: Identifier): Result<*> {
        return delegate.logout(identifier.value)
    }
}
