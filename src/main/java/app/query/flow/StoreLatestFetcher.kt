/*
 * Delegates to the repository's loadState and returns whatever that call produces.
 */
package app.query.flow

import app.incident.ui2.CountTask
import repository.Repository

class StoreLatestFetcher(private val store: Repository) : CountTask {
    suspend fun fetchContent(unit: Unit) = store.loadState()
}
