package app.incident.ui2

/**
 * A use case that opens a stream of values for an input (openPageFlow(input)).
 */
interface FlowRequired<in I, out O> {
    suspend fun openPageFlow(input: I): O
}
