/*
 * Passes an ActionRequest to the DataSource's requestAuth as id, payload, then kind, and returns
 * its result unchanged.
 */
package app.pages

import app.cache6.DataSource
import app.incident.ui2.SyncTask

class ActionRequestHandler(private val client: DataSource) : SyncTask {

  suspend fun sync(request: ActionRequest): Any {
    return client.requestAuth(request.id, request.payload, request.kind)
  }

  data class ActionRequest(
    val id: String,
    val kind: String,
    val payload: String
  )
}
