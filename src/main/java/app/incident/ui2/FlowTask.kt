package app.incident.ui2

import kotlinx.coroutines.flow.Flow

/**
 * A use case that builds the flow of a screen's states for an input (createFlow(input)).
 */
interface FlowTask<in I, out O> {
    suspend fun createFlow(input: I): Flow<O>
}
