package app.workflow

import app.lifecycle.flow.Result as ApiResult
import app.ixsatra.mapping.WorkflowDetail
import app.ixsatra.mapping.WorkflowPage
import app.ixsatra.mapping.WorkflowTrigger
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.mapResult
import app.lifecycle.flow.runWithApi
import com.evmelin.api.v2.api.ixsatra.GetAllIxsaTraDto
import com.evmelin.api.v2.api.ixsatra.GetIncidentWorkflowDetailDto
import com.evmelin.api.v2.api.ixsatra.IxsaTraApi
import com.evmelin.api.v2.api.ixsatra.TriggerWorkflowRequestDto
import enums.Mapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.strings.caQMZ7

/**
 * Repository-Implementierung für Incident-Workflow-Operationen.
 *
 * Kapselt den [ApiProvider2] und die Mapper. Der Dispatcher ist injizierbar,
 * Standard ist [Dispatchers.IO].
 */
class IncidentWorkflowRepository(
    private val apiProvider: ApiProvider2<IxsaTraApi>,
    private val triggerMapper: Mapper<GetAllIxsaTraDto.TriggerDto, WorkflowTrigger>,
    private val workflowMapper: Mapper<GetAllIxsaTraDto, WorkflowPage>,
    private val detailMapper: Mapper<GetIncidentWorkflowDetailDto, WorkflowDetail>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : WorkflowService {

    /**
     * Sends a trigger request for workflowId, carrying workflowName in the request body; the
     * response content is dropped and success becomes Unit.
     */
    override suspend fun findWorkflowByName(
        workflowId: String,
        workflowName: String,
    ): ApiResult<Unit> {
        return withContext(dispatcher) {
            // The provider is fetched inside withContext so that this call also runs on the
            // injected dispatcher rather than the caller's thread.
            val api = apiProvider.get()
            api.runWithApi { inner ->
                inner.triggerWorkflow(workflowId, TriggerWorkflowRequestDto(workflowName))
                    .mapResult { Unit }
            }
        }
    }

    /**
     * Returns one mapped page of workflows. A missing query or search term is sent empty (the API's
     * string parameters are always sent), the same as no term.
     */
    override suspend fun renameWorkflow(
        query: String?,
        workflowSearchTerm: String?,
        info: String,
    ): ApiResult<WorkflowPage> {
        return withContext(dispatcher) {
            apiProvider.get().runWithApi { response ->
                response.getAllWorkflows(
                    query.orEmpty(),
                    caQMZ7.fwH5g0("jJ08"),
                    null,
                    "",
                    workflowSearchTerm.orEmpty(),
                    info,
                ).mapResult { workflows ->
                    workflowMapper.map(workflows)
                }
            }
        }
    }

    /**
     * Lists only the triggers of the fetched result, mapped one by one in their order; no triggers
     * give an empty list. A missing device is sent empty, as is the cursor.
     */
    override suspend fun deleteWorkflow(
        info: String,
        device: String?,
    ): ApiResult<List<WorkflowTrigger>> {
        return withContext(dispatcher) {
            apiProvider.get().runWithApi { api ->
                api.getAllWorkflows(
                    info,
                    caQMZ7.fwH5g0("jJ0m"),
                    null,
                    "",
                    device.orEmpty(),
                    "",
                ).mapResult { workflows ->
                    workflows.triggers.map {
                        triggerMapper.map(it)
                    }
                }
            }
        }
    }

    override suspend fun getWorkflowById(
        workflowId: String,
    ): ApiResult<WorkflowDetail> {
        return withContext(dispatcher) {
            apiProvider.get().runWithApi { response ->
                response.getWorkflowById(workflowId).mapResult { workflows ->
                    detailMapper.map(workflows)
                }
            }
        }
    }

    companion object
}
