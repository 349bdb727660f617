/*
 * Runs a ready state by passing its request and enabled flag to the source's createView, and
 * returns that call's result.
 */
package app.model4

class RequestExecutor(private val source: app.presenter2.ControllerBinder) : app.incident.ui2.SyncTask {
    suspend fun execute(input: RequestState.Ready) = source.createView(input.request, input.enabled)
}
