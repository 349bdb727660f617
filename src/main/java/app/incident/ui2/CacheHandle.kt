package app.incident.ui2

import kotlinx.coroutines.flow.Flow

/**
 * A repository that streams its cached items, each emission a result of the latest load
 * (execute(Unit)).
 */
interface CacheHandle {
    suspend fun execute(input: Unit): Flow<Any?>
}
