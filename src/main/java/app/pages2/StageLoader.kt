/*
 * Exposes the data source's stage stream as a Flow, forwarding the query text and archived flag
 * from a StageQuery unchanged.
 */
package app.pages2

import app.cache6.DataSource
import app.incident.ui2.StageTask
import kotlinx.coroutines.flow.Flow

class StageLoader(
    private val dataSource: DataSource,
) : StageTask {
    data class StageQuery(val query: String, val includeArchived: Boolean)

    fun loadStages(query: StageQuery): Flow<Any?> =
        dataSource.observeStages(query.query, query.includeArchived)
}
