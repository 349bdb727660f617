/*
 * Delegates to the repository's refreshState and returns whatever that call produces.
 */
package app.query.flow

import app.incident.ui2.CountTask
import repository.Repository

class StoreListFetcher(private val store: Repository) : CountTask {
    suspend fun fetchContent(unit: Unit) = store.refreshState()
}
