/*
 * Loads a value from the sync use case and, on success, hands it with the stage id string to the
 * data source's cancelTask.
 */
package app.pages2

import app.cache6.DataSource
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapSuccess
import app.providers.SyncUseCase

class IncidentStageStore(
    private val repository: DataSource,
    private val api: SyncUseCase,
) : SyncTask {
    data class StageId(val stageId: String)

    suspend fun updateStage(stageId: StageId): Result<Any> =
        api.load().flatMapSuccess { repository.cancelTask(it, stageId.stageId) }
}
