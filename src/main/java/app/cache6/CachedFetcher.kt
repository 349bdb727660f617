package app.cache6

import app.expiry.TimeoutChecker
import app.identifier.Identifier
import app.incident.RemoteDataSource
import java.time.Duration

/**
 * TimeoutChecker receives a ten-minute Duration; process simply returns whatever load returns.
 */
class CachedFetcher(private val delegate: RemoteDataSource) :
    TimeoutChecker<Identifier, Incident>(Duration.ofMinutes(10L)) {
    override suspend fun process(input: Identifier): Incident? = load(input)

    suspend fun load(identifier: Identifier): Incident? {
        return delegate.logout(identifier.value)
    }
}
