/*
 * Dispatches the marker to the repository, then chains a state load onto that result through
 * flatMap, imported here under the name collect.
 */
package app.query.flow

import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap as collect
import repository.Repository
import util.marker.EmptyMarker

class FlowRunner(private val source: Repository) : SyncTask {
    suspend fun handle(marker: EmptyMarker): Result<Any> {
        return source.dispatch(marker).collect {
            source.loadState()
        }
    }
}
