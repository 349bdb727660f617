/*
 * Loads data from the sync use case and submits the collected data to the store as a form update
 * for one page, with the item list typed by U.
 */
package app.pages2

import app.cache6.DataSource
import app.incident.mapping.IncidentStage as IncidentStageKey
import app.incident.mapping.IncidentStageUpdate
import app.incident.ui2.SyncTask
import app.lifecycle.flow.collectResult as collect
import app.incident.mapping.TypedValue2
import app.providers.SyncUseCase

class PageListLoader<U : TypedValue2>(
    private val source: SyncUseCase,
    private val store: DataSource,
) : SyncTask {

    data class PageListRequest<U>(
        val pageId: String,
        val kind: IncidentStageKey,
        val items: List<U>,
    )

    suspend fun fetch(key: PageListRequest<U>) =
        source.load().collect { data ->
            val update = IncidentStageUpdate(key.kind, key.items)
            store.submitForm(data, key.pageId, update)
        }
}
