/*
 * Hands back the repository's state flow itself, not a snapshot of its value.
 */
package app.query.flow

import app.incident.ui2.CountTask
import repository.Repository

class StoreContentFetcher(private val store: Repository) : CountTask {
    suspend fun fetchContent(unit: Unit) = store.stateFlow
}
