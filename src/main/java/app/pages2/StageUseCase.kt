/*
 * Saves settings for one stage and returns them as TypedValue2 values: once the sync use case
 * succeeds, the stage model is mapped to a stage key, saved through the data source, and the
 * returned entities are sorted and mapped, with flag entries getting a flag from the page syncer
 * keyed by the stage id.
 */
package app.pages2

import app.cache6.DataSource
import enums.Mapper
import app.incident.mapping.IncidentStage as IncidentStageKey
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapSuccess
import app.mapper.TypedValue2
import app.incident.mapping.StageField
import app.providers.SyncUseCase
import com.evmelin.android.feature.incidents.view.model.IncidentStageModel

class StageUseCase(
    private val api: SyncUseCase,
    private val cache: PageSyncer,
    private val repository: DataSource,
    private val ioDispatcher: Mapper<Any?, Any?>,
    private val mainDispatcher: Mapper<Any?, Any?>,
) : SyncTask {
    data class StageRecord(val stageId: String, val stage: IncidentStageModel)

    /**
     * Both mapper results are cast, so a mapper returning another type throws ClassCastException
     * here.
     */
    suspend fun fetchStages(record: StageRecord): Result<List<TypedValue2>> =
        api.load().flatMapSuccess { pagerdutyApi ->
            val stage = ioDispatcher.map(record.stage) as IncidentStageKey
            /**
             * Results are ordered by each entity's sort field, not by the order saveSettings
             * returned.
             */
            repository.saveSettings(pagerdutyApi, record.stageId, stage)
                .flatMapSuccess { entities ->
                    Result.Success(
                        entities
                            .sortedBy { (it as StageField).sort }
                            .map {
                                // Flag entries get their flag filled in from the page sync
                                when (val entity = mainDispatcher.map(it) as TypedValue2) {
                                    is TypedValue2.FlagValue ->
                                        entity.copy(flag = cache.syncPages(PageSyncer.PageKey(record.stageId)))
                                    else ->
                                        entity
                                }
                            },
                    )
                }
        }
}
