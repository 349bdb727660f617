package app.di4

import api.ApiProvider
import app.lifecycle.flow.ApiProvider2
import app.status2.StatusMapper
import app.zenlerel.impact.DefaultImpactedServiceGateway
import app.zenlerel.impact.ImpactedServiceGateway
import app.zenlerel.impact.ImpactedServiceRepository
import enums.Mapper
import model.mapping.ResultMapper
import technical.service.impact.ImpactedServiceFetcher
import technical.service.impact.ImpactedServiceProvider
import servicesummary.TechnicalServiceSummaryMapper

class ListenerModule {

    fun createDefaultGateway(): ImpactedServiceGateway = DefaultImpactedServiceGateway()

    fun createResultMapper(): Mapper =
        ResultMapper()

    fun createListener(
        clientProvider: ApiProvider2,
        mapper: Mapper,
    ): ImpactedServiceGateway = ImpactedServiceRepository(clientProvider, mapper)

    fun createStatusMapper(): Mapper = StatusMapper()

    /**
     * A NullPointerException from reading api becomes a failure Result. Other exceptions still
     * propagate.
     */
    fun createGuardedProvider(
        factory: ApiProvider,
    ): ApiProvider2 = GuardedAlertProvider(factory)

    fun createSummaryMapper(): Mapper =
        TechnicalServiceSummaryMapper()

    /**
     * Both arguments are ImpactedServiceGateway, such as the default gateway and the repository.
     * They reach ImpactedServiceFetcher primary first.
     */
    fun createListenerGroup(
        primarySource: ImpactedServiceGateway,
        secondarySource: ImpactedServiceGateway,
    ): ImpactedServiceProvider {
        return ImpactedServiceFetcher(primarySource, secondarySource)
    }
}
