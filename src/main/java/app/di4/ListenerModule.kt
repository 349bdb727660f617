/*
 * Wires the impacted technical-services lookup. An API-backed ImpactedServiceRepository reads
 * TechnicalServiceApi through an ApiProvider2 and converts TechnicalServiceDto with a supplied
 * mapper. DefaultImpactedServiceGateway is another gateway of the same type, and
 * ImpactedServiceFetcher combines two gateways. Summary and status mappers are also built here.
 */
package app.di4

import api.ApiProvider
import app.lifecycle.flow.ApiProvider2
import app.status2.StatusMapper
import app.zenlerel.impact.DefaultImpactedServiceGateway
import app.zenlerel.impact.ImpactedServiceGateway
import app.zenlerel.impact.ImpactedServiceRepository
import app.status2.LabeledValue
import com.evmelin.api.v2.api.zenlerel.TechnicalServiceApi
import com.evmelin.api.v2.api.zenlerel.TechnicalServiceDto
import enums.Mapper
import servicesummary.TechnicalServiceSummary
import model.mapping.ResultMapper
import technical.service.impact.ImpactedServiceFetcher
import technical.service.impact.ImpactedServiceSource as ImpactedServiceProvider
import servicesummary.TechnicalServiceSummaryMapper

class ListenerModule {

    fun createDefaultGateway(): ImpactedServiceGateway = DefaultImpactedServiceGateway()

    fun createResultMapper(): Mapper<Any?, Any?> =
        ResultMapper()

    /**
     * The provider and the DTO mapper are injected, so this method only pairs them in
     * ImpactedServiceRepository.
     */
    fun createListener(
        clientProvider: ApiProvider2<TechnicalServiceApi>,
        mapper: Mapper<TechnicalServiceDto, Any?>,
    ): ImpactedServiceGateway = ImpactedServiceRepository(clientProvider, mapper)

    fun createStatusMapper(): Mapper<TechnicalServiceSummary, LabeledValue> = StatusMapper()

    /**
     * A NullPointerException from reading api becomes a failure Result. Other exceptions still
     * propagate.
     */
    fun createGuardedProvider(
        factory: ApiProvider,
    ): ApiProvider2<TechnicalServiceApi> = GuardedAlertProvider(factory)

    fun createSummaryMapper(): Mapper<TechnicalServiceDto, TechnicalServiceSummary?> =
        TechnicalServiceSummaryMapper()

    /**
     * ImpactedServiceProvider is an import alias for
     * technical.service.impact.ImpactedServiceSource. Both gateways are passed positionally,
     * primary first.
     */
    fun createListenerGroup(
        primarySource: ImpactedServiceGateway,
        secondarySource: ImpactedServiceGateway,
    ): ImpactedServiceProvider {
        return ImpactedServiceFetcher(primarySource, secondarySource)
    }
}
