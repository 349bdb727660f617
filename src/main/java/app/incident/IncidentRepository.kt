/*
 * Implements RemoteDataSource by turning each call into one request on IncidentsApi and wrapping
 * the reply in a Result. Every method first switches to the injected dispatcher. Each method then
 * gets an IncidentsApi from apiProvider.get(), or from modelMapper.load(endpoint) when an Endpoint
 * is passed, and runs the request inside callApi. Request bodies are either built here as DTOs or
 * produced by injected mappers, and replies are turned into domain values by other mappers whose
 * untyped output is cast to the expected type. Two of the lookups can answer an HTTP 403 with a
 * successful "unassigned" selection instead of an error.
 */
package app.incident

import app.incident.mapping.IncidentHolder
import app.incident.mapping.IncidentPage
import app.incident.mapping.IncidentStage as IncidentStageKey
import app.incident.mapping.IncidentStageUpdate
import app.incident.mapping.IncidentUpdate
import app.incident.mapping.PageCounts
import app.incident.mapping.ResponderSelection
import app.lifecycle.flow.Account2
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Result
import app.lifecycle.flow.callApi
import app.lifecycle.flow.mapLoaded
import app.lifecycle.flow.mapResult
import app.link.Endpoint
import com.haroldadmin.cnradapter.NetworkResponse
import app.strings.TextDecoder
import com.evmelin.api.v2.Include
import com.evmelin.api.v2.api.incidents.AddIncidentNoteBodyDto
import com.evmelin.api.v2.api.incidents.CreateNewIncidentDto
import com.evmelin.api.v2.api.incidents.IncidentStageDto
import com.evmelin.api.v2.api.incidents.IncidentsApi
import com.evmelin.api.v2.api.incidents.IncidentsErrorDto
import com.evmelin.api.v2.api.incidents.ServiceReassignmentDto
import com.evmelin.api.v2.api.incidents.SetIncidentStageDto
import com.evmelin.api.v2.api.incidents.UpdateIncidentRequestDto
import com.evmelin.api.v2.api.incidents.alerts.UpdateAlertRequestDto
import com.evmelin.api.v2.resources.IncidentLegacy
import enums.Mapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every Mapper is typed Any? to Any?, so the mapper passed into each slot must return exactly the
 * type its call site casts to, or the cast throws ClassCastException at runtime. The context
 * parameter defaults to Dispatchers.IO, and another dispatcher can be supplied in its place.
 */
internal class IncidentRepository constructor(
    private val apiProvider: ApiProvider2<IncidentsApi>,
    private val modelMapper: Account2<Endpoint, IncidentsApi>,
    private val incidentsMapper: Mapper<Any?, Any?>,
    private val incidentWrapperMapper: Mapper<Any?, Any?>,
    private val createdIncidentMapper: Mapper<Any?, Any?>,
    private val stageFieldsMapper: Mapper<Any?, Any?>,
    private val stageMapper: Mapper<Any?, Any?>,
    private val setStageMapper: Mapper<Any?, Any?>,
    private val servicesMapper: Mapper<Any?, Any?>,
    private val reassignMapper: Mapper<Any?, Any?>,
    private val updateAlertMapper: Mapper<Any?, Any?>,
    private val subscriptionsMapper: Mapper<Any?, Any?>,
    private val updateIncidentMapper: Mapper<Any?, Any?>,
    private val context: CoroutineDispatcher = Dispatchers.IO,
) : RemoteDataSource {

    /**
     * Sends an incident update whose only content is the incident type, built from typeId and
     * typeName. The reply body is dropped, so a success yields Result<Unit>.
     */
    override suspend fun requestAuth(
        incidentId: String,
        typeName: String,
        typeId: String,
    ): Result<Unit> = withContext(context) {
        // This path takes its API from apiProvider.get() with no Endpoint, unlike the methods that
        // receive one and call modelMapper.load.
        apiProvider.get().callApi { api ->
            val incidentDto = UpdateIncidentRequestDto.UpdateIncidentDto(
                incidentType = UpdateIncidentRequestDto.UpdateIncidentDto.IncidentTypeDto(
                    id = typeId,
                    name = typeName,
                ),
            )

            val requestBodyDto = UpdateIncidentRequestDto(
                incident = incidentDto,
            )

            // The empty lambda evaluates to Unit, so mapResult keeps only success or failure and
            // discards the payload.
            val incidentResult = api.updateIncident(incidentId, requestBodyDto).mapResult { }

            return@callApi incidentResult
        }
    }

    /**
     * Reads the subscriptions count for userId through the endpoint-bound API, and
     * subscriptionsMapper must turn the reply into PageCounts.
     */
    override suspend fun fetchById(endpoint: Endpoint, userId: String): Result<PageCounts> =
        withContext(context) {
            modelMapper.load(endpoint).callApi { api ->
                val subscriptionsResponse = api.getUserSubscriptionsCount(userId)
                    .mapResult { subscriptionsMapper.map(it) as PageCounts }
                return@callApi subscriptionsResponse
            }
        }

    /**
     * Reassigns the incident to serviceId and escalationPolicyId in a single request body. Both
     * ids are always sent, and the result carries no payload.
     */
    override suspend fun refreshAuth(
        incidentId: String,
        serviceId: String,
        escalationPolicyId: String,
    ): Result<Unit> = withContext(context) {
        apiProvider.get().callApi { api ->
            val body = ServiceReassignmentDto(
                incident = ServiceReassignmentDto.IncidentDto(
                    service = ServiceReassignmentDto.IncidentDto.ServiceDto(
                        id = serviceId,
                    ),
                    escalationPolicy = ServiceReassignmentDto.IncidentDto.EscalationPolicyDto(
                        id = escalationPolicyId,
                    ),
                ),
            )

            val response = api.reassignService(incidentId, body)
                .mapResult { Unit }
            return@callApi response
        }
    }

    /**
     * Fetches one page of incidents for a single user, and hasIncidentTypes is always sent as
     * true. The userId is wrapped into a one-element array. The statuses argument is sent as
     * include and urgencies as sortBy. withTotal is sent as total and withLinks as
     * coordinatedIncidents.
     */
    override suspend fun queryRecords(
        userId: String,
        statuses: Array<String>,
        urgencies: Array<String>,
        limit: Int,
        withTotal: Boolean,
        withLinks: Boolean,
    ): Result<IncidentPage> = withContext(context) {
        apiProvider.get().callApi { api ->
            api.getMyOpenIncidents(
                userId = arrayOf(userId),
                hasIncidentTypes = true,
                include = statuses,
                sortBy = urgencies,
                limit = limit,
                total = withTotal,
                coordinatedIncidents = withLinks,
            ).mapResult {
                // incidentsMapper must return an IncidentPage here, or the cast fails.
                incidentsMapper.map(it) as IncidentPage
            }
        }
    }

    /**
     * Reads the services impacted by incidentId, asking for at most 100 in one call with no
     * further paging. servicesMapper maps the reply to an untyped List.
     */
    override suspend fun removeRecord(
        endpoint: Endpoint,
        incidentId: String,
    ): Result<List<*>> = withContext(context) {
        modelMapper.load(endpoint).callApi { api ->
            val response = api.getImpactedServices(incidentId = incidentId, limit = 100)
            return@callApi response.mapResult { servicesMapper.map(it) as List<*> }
        }
    }

    /**
     * Creates a new incident. Each optional argument becomes its nested DTO only when present;
     * otherwise that field is sent as null.
     */
    override suspend fun registerDevice(
        title: String,
        description: String?,
        serviceId: String,
        priorityId: String?,
        escalationPolicyId: String?,
        typeId: String?,
        typeName: String?,
        assigneeId: String?,
    ): Result<IncidentHolder> = withContext(context) {
        // If we have a description, create a body for the incident
        val body = when {
            // isNullOrBlank covers null, empty and whitespace. A description of "   " therefore
            // sends no body, while "Disk full" sends a body with details "Disk full".
            description.isNullOrBlank() -> null
            else -> CreateNewIncidentDto.CreateIncidentDto.CreateIncidentBodyDto(
                details = description,
            )
        }

        // Create the assignment
        val assignments = when {
            // A non-null assigneeId becomes a one-entry assignment list, while null leaves
            // assignments null rather than an empty list.
            assigneeId == null -> null
            else -> listOf(
                CreateNewIncidentDto.CreateIncidentDto.CreateIncidentAssignmentDto(
                    assignee = CreateNewIncidentDto.CreateIncidentDto.CreateIncidentAssignmentDto.CreateIncidentAssigneeDto(
                        id = assigneeId,
                    )
                )
            )
        }

        apiProvider.get().callApi { api ->
            val requestIncidentDto = CreateNewIncidentDto.CreateIncidentDto(
                assignments = assignments,
                service = CreateNewIncidentDto.CreateIncidentDto.CreateIncidentServiceDto(
                    id = serviceId,
                ),
                title = title,
                priority = when {
                    priorityId == null -> null
                    else -> CreateNewIncidentDto.CreateIncidentDto.CreateIncidentPriorityDto(
                        id = priorityId,
                    )
                },
                body = body,
                escalationPolicy = when {
                    escalationPolicyId == null -> null
                    else -> CreateNewIncidentDto.CreateIncidentDto.CreateIncidentEscalationPolicyDto(
                        id = escalationPolicyId,
                    )
                },
                incidentType = when {
                    // The type is sent only when both parts exist. For example, typeId "T1" with
                    // typeName null omits incidentType entirely.
                    typeId == null || typeName == null -> null
                    else -> CreateNewIncidentDto.CreateIncidentDto.CreateIncidentTypeDto(
                        name = typeName,
                        id = typeId,
                    )
                },
            )

            // The single CreateIncidentDto is wrapped in the outer request, and
            // createdIncidentMapper must turn the creation reply into an IncidentHolder.
            return@callApi api.createNewIncident(
                CreateNewIncidentDto(
                    requestIncidentDto,
                )
            ).mapResult { response ->
                // Map the request response
                createdIncidentMapper.map(response) as IncidentHolder
            }
        }
    }

    /**
     * Adds a note to the incident. isPublic is sent as publishAsStatusUpdate, and channel is sent
     * as statusUpdateMessage.
     */
    override suspend fun updateRecord(
        endpoint: Endpoint,
        incidentId: String,
        content: String,
        isPublic: Boolean,
        channel: String,
    ): Result<Unit> = withContext(context) {
        modelMapper.load(endpoint).callApi { api ->
            val body = AddIncidentNoteBodyDto(
                note = AddIncidentNoteBodyDto.NoteDto(
                    content = content,
                    publishAsStatusUpdate = isPublic,
                    statusUpdateMessage = channel,
                ),
            )

            val response = api.addIncidentNote(incidentId, body)
            return@callApi response.mapResult { Unit }
        }
    }

    /**
     * Sends an alert update with status RESOLVED. itemId and newItemId are the two identifiers
     * passed to updateAlert, and itemId is also placed in the body as the alert's incident
     * reference.
     */
    override suspend fun renameItem(endpoint: Endpoint, itemId: String, newItemId: String): Result<Unit> =
        withContext(context) {
            modelMapper.load(endpoint).callApi { api ->
                val updateDto = UpdateAlertRequestDto(
                    UpdateAlertRequestDto.UpdateAlertDto(
                        UpdateAlertRequestDto.UpdateAlertDto.Status.RESOLVED,
                        UpdateAlertRequestDto.UpdateAlertDto.AlertIncidentDto(itemId),
                    ),
                )

                val response = api.updateAlert(itemId, newItemId, updateDto)
                return@callApi response.mapResult { Unit }
            }
        }

    /**
     * Resolves the incident by sending an update whose only field is status RESOLVED. The result
     * carries no payload.
     */
    override suspend fun cancelTask(endpoint: Endpoint, incidentId: String): Result<Unit> =
        withContext(context) {
            modelMapper.load(endpoint).callApi { api ->
                val incidentDto = UpdateIncidentRequestDto.UpdateIncidentDto(
                    status = UpdateIncidentRequestDto.UpdateIncidentDto.IncidentStatus.RESOLVED,
                )

                val requestBodyDto = UpdateIncidentRequestDto(
                    incident = incidentDto,
                )

                val incidentResult = api.updateIncident(incidentId, requestBodyDto).mapResult { }

                return@callApi incidentResult
            }
        }

    /**
     * setStageMapper converts the IncidentStageUpdate into a SetIncidentStageDto, which is then
     * sent as the stage for itemId.
     */
    override suspend fun submitForm(
        endpoint: Endpoint,
        itemId: String,
        form: IncidentStageUpdate
    ): Result<Unit> = withContext(context) {
        modelMapper.load(endpoint).callApi { api ->
            val request = setStageMapper.map(form) as SetIncidentStageDto

            val response = api.setIncidentStage(itemId, request)
            return@callApi response.mapResult { Unit }
        }
    }

    /**
     * Maps stageKey to an IncidentStageDto, requests that stage's fields for itemId, and turns the
     * reply into a List through stageFieldsMapper.
     */
    override suspend fun saveSettings(endpoint: Endpoint, itemId: String, stageKey: IncidentStageKey): Result<List<*>> {
        return withContext(context) {
            modelMapper.load(endpoint).callApi { api ->
                val request = stageMapper.map(stageKey) as IncidentStageDto
                val response = api.getIncidentStageFields(itemId, request)
                return@callApi response.mapResult { stageFieldsMapper.map(it) as List<*> }
            }
        }
    }

    /**
     * Loads incident details for itemId with privileges included and the third argument set to
     * true. incidentWrapperMapper must turn the reply into an IncidentLegacy.
     */
    override suspend fun logout(itemId: String): Result<IncidentLegacy> {
        return withContext(context) {
            apiProvider.get().callApi { api ->
                val include = Include.from(Include.PRIVILEGES)
                val result = api.getIncidentDetails(itemId, include, true).mapResult { response ->
                    incidentWrapperMapper.map(response) as IncidentLegacy
                }

                // result is the last expression of the lambda, so it is returned without the
                // return@callApi label used elsewhere.
                result
            }
        }
    }


    /**
     * Loads related incidents. A 403 becomes Success(UnassignedSelection) only when its error body
     * matches the decoded marker text. Any other server error goes through mapLoaded, and every
     * other response goes through mapResult.
     */
    override suspend fun loadSummary(endpoint: Endpoint, itemId: String): Result<ResponderSelection> =
        withContext(context) {
            modelMapper.load(endpoint).callApi { api ->
                val response = api.getRelatedIncidents(itemId)
                return@callApi when (response) {
                    is NetworkResponse.ServerError -> when (response.code) {
                        // The as? cast and the ?. chain turn a body of another type, or a missing
                        // error or message, into null. Null is not equal to true, so such a 403
                        // falls through to mapLoaded.
                        403 -> when {
                            (response.body as? IncidentsErrorDto)?.error?.message?.contains(
                                TextDecoder.decode("jiWX")
                            ) == true -> Result.Success(ResponderSelection.UnassignedSelection)
                            else -> mapLoaded(response) as Result<ResponderSelection>
                        }

                        else -> mapLoaded(response) as Result<ResponderSelection>
                    }

                    else -> response.mapResult {
                        // A null incidents list becomes an empty one, so an AssignedSelection
                        // built here never holds null.
                        return@mapResult ResponderSelection.AssignedSelection(
                            it.incidents ?: emptyList()
                        )
                    }
                }
            }
        }

    /**
     * Loads past incidents. Unlike loadSummary, any 403 counts as Success(UnassignedSelection)
     * without looking at the error body.
     */
    override suspend fun clearCache(endpoint: Endpoint, itemId: String): Result<ResponderSelection> =
        withContext(context) {
            modelMapper.load(endpoint).callApi { api ->
                val response = api.getPastIncidents(itemId)
                when {
                    // Branch order matters: the 403 case must come before the general ServerError
                    // case, or a 403 would reach mapLoaded. For example, code 500 goes to
                    // mapLoaded, and any non-ServerError response is mapped with pastIncidents
                    // passed through unchanged.
                    response is NetworkResponse.ServerError && response.code == 403 ->
                        Result.Success(ResponderSelection.UnassignedSelection)
                    response is NetworkResponse.ServerError -> mapLoaded(response) as Result<ResponderSelection>
                    else -> response.mapResult { ResponderSelection.AssignedSelection(it.pastIncidents) }
                }
            }
        }

    /**
     * Sends a general incident update. updateIncidentMapper must produce an UpdateIncidentDto from
     * the IncidentUpdate, which is wrapped in UpdateIncidentRequestDto before sending, and the
     * reply payload is dropped.
     */
    override suspend fun sendReport(endpoint: Endpoint, incidentId: String, incident: IncidentUpdate): Result<Unit> =
        withContext(context) {
            modelMapper.load(endpoint).callApi { api ->
                val updateIncidentRequest = updateIncidentMapper.map(incident) as UpdateIncidentRequestDto.UpdateIncidentDto

                val response = api.updateIncident(incidentId, UpdateIncidentRequestDto(updateIncidentRequest))

                return@callApi response.mapResult { Unit }
            }
        }
}
