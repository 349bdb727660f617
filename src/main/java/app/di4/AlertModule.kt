/*
 * Builds the incident workflow objects by hand, with no fields: every method returns a new
 * instance under an interface or Mapper type. provideJitterPolicy's trigger mapper feeds
 * provideRetryWrapper's page mapper. Both go, with an ApiProvider2 and the detail mapper, into the
 * IncidentWorkflowRepository service. provideIncidentPlan joins a WorkflowService and the
 * WorkflowPage-to-IncidentPage mapper into a TrackedRequestAction.Factory. provideIncidentSorter
 * then combines two WorkflowService instances with that factory into one PagedWorkflowRepository.
 */
package app.di4

import api.ApiProvider
import app.contacts.AddressMapper
import app.contacts.ContactMapper
import app.ixsatra.mapping.IncidentWorkflowDetailMapper
import app.ixsatra.mapping.IncidentWorkflowTriggerMapper
import app.ixsatra.mapping.WorkflowPageMapper
import app.ixsatra.mapping.WorkflowPageResultMapper
import app.lifecycle.flow.ApiProvider2
import app.paging2.PagedWorkflowRepository
import app.paging2.WorkflowRepository as PagedWorkflowSource
import app.tokens.AuthTokensMapper
import app.tokens.QuadTokensMapper
import app.workflow.IncidentWorkflowRepository
import app.workflow.TrackedRequestAction
import app.workflow.WorkflowRepository
import app.workflow.WorkflowService
import app.ixsatra.mapping.WorkflowDetail
import app.ixsatra.mapping.WorkflowPage
import app.ixsatra.mapping.WorkflowTrigger
import app.lifecycle.flow.IncidentPage
import com.evmelin.api.v2.api.ixsatra.GetAllIxsaTraDto
import com.evmelin.api.v2.api.ixsatra.GetIncidentWorkflowDetailDto
import com.evmelin.api.v2.api.ixsatra.IxsaTraApi
import enums.Mapper

class AlertModule {

    /**
     * AccountProvider2 turns a NullPointerException while reading the api into a Result.Failure
     * rather than a thrown exception.
     */
    fun provideAccountStore(api: ApiProvider): ApiProvider2<IxsaTraApi> = AccountProvider2(api)

    /**
     * Arguments are passed positionally: the provider first, then the trigger, page and detail
     * mappers that convert the API's DTOs into WorkflowTrigger, WorkflowPage and WorkflowDetail.
     */
    fun provideIncidentPipeline(provider: ApiProvider2<IxsaTraApi>, triggerMapper: Mapper<GetAllIxsaTraDto.TriggerDto, WorkflowTrigger>, workflowMapper: Mapper<GetAllIxsaTraDto, WorkflowPage>, detailMapper: Mapper<GetIncidentWorkflowDetailDto, WorkflowDetail>): WorkflowService = IncidentWorkflowRepository(
        provider,
        triggerMapper,
        workflowMapper,
        detailMapper
    )

    /**
     * WorkflowRepository is built with no dependencies. It is a second WorkflowService alongside
     * the API-backed one from provideIncidentPipeline.
     */
    fun provideIncidentQuery(): WorkflowService = WorkflowRepository()

    /**
     * remote and local share the WorkflowService type, so the caller must pass them in this order;
     * the repository receives them positionally.
     */
    fun provideIncidentSorter(remote: WorkflowService, local: WorkflowService, factory: TrackedRequestAction.Factory): PagedWorkflowSource = PagedWorkflowRepository(
        remote,
        local,
        factory
    )

    fun provideIncidentPlan(
        incidentQuery: WorkflowService,
        requestFactory: Mapper<WorkflowPage, IncidentPage>
    ): TrackedRequestAction.Factory {
        return TrackedRequestAction.Factory(
            incidentQuery,
            requestFactory
        )
    }

    fun provideAssigneeFilter(): Mapper<Any, app.contacts.Address> = AddressMapper()

    fun provideAssigneeMapper(): Mapper<Any, app.contacts.Contact> = ContactMapper()

    fun provideBackoffPolicy(): Mapper<WorkflowPage, IncidentPage> = WorkflowPageResultMapper()

    fun provideDelayPolicy(): Mapper<GetIncidentWorkflowDetailDto, WorkflowDetail> = IncidentWorkflowDetailMapper()

    fun provideJitterPolicy(): Mapper<GetAllIxsaTraDto.TriggerDto, WorkflowTrigger> = IncidentWorkflowTriggerMapper()

    /**
     * The page mapper is built on top of the trigger mapper, so the TriggerDto mapper must exist
     * before this one can be created.
     */
    fun provideRetryWrapper(triggerMapper: Mapper<GetAllIxsaTraDto.TriggerDto, WorkflowTrigger>): Mapper<GetAllIxsaTraDto, WorkflowPage> =
        WorkflowPageMapper(triggerMapper)

    /**
     * This and provideStatusMapper both return Mapper<Any?, Any?>, so the two token mappers cannot
     * be told apart by type alone.
     */
    fun provideStatusFilter(): Mapper<Any?, Any?> = QuadTokensMapper()

    fun provideStatusMapper(): Mapper<Any?, Any?> = AuthTokensMapper()
}
