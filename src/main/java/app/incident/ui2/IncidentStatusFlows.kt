package app.incident.ui2

import kotlinx.coroutines.flow.Flow

/**
 * Collects the status flows of every incident status source into one flow (collect(Unit)).
 */
interface IncidentStatusFlows {
    suspend fun collect(unit: Unit): Flow<Any?>
}
