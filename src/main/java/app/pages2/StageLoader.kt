package app.pages2

import app.cache6.DataSource
import app.incident.ui2.StageTask
import app.stream.StageLoader2

class StageLoader(
    private val dataSource: DataSource,
) : StageTask {
    data class StageQuery(val query: String, val includeArchived: Boolean)

    /**
     * Both query fields go to the data source unchanged.
     */
    fun loadStages(query: StageQuery): StageLoader2 =
        dataSource.observeStages(query.query, query.includeArchived)
}
