package app.di4

import api.ApiProvider
import app.api.client.ProviderLookup
import app.cache6.CachedFetcher
import app.cache6.DataSource
import app.cache6.RemoteRepository
import app.customfield.mapping.CustomFieldMapper
import app.expiry.CacheApi
import app.expiry.Checker
import app.expiry.ExpiringCache
import app.incident.FakeIncidentService
import app.incident.IncidentRepository
import app.incident.RemoteDataSource
import app.incident.mapper.IncidentStageMapper
import app.incident.mapper.ItemMapper
import app.incident.mapper.IncidentTypeMapper
import app.incident.mapper.ModelToParamMapper
import app.incident.mapper.ToggleMapper
import app.incident.mapper.MapToListMapper
import app.incident.mapper.ItemDetailMapper
import app.incident.mapping.GetIncidentMapper
import app.incident.mapping.IncidentMapper
import app.incident.mapping.IncidentResponderMapper
import app.incident.mapping.IncidentsMapper
import app.incident.mapping.IncidentStageFieldsMapper
import app.incident.mapping.IncidentStageUpdateMapper
import app.incident.mapping.IncidentWrapperMapper
import app.incident.mapping.ResponderStateLabeler
import app.incident.mapping.ResponderStateParser
import app.incident.mapping.ServicesToRefsMapper
import app.incident.mapping.StageTypeMapper
import app.incident.mapping.UpdateIncidentMapper
import app.incident.mapping.UserSubscriptionsMapper
import app.json.JsonAdapterProvider
import app.lifecycle.flow.Account2
import app.lifecycle.flow.ApiProvider2
import app.mapper.EntryMapper
import app.mapper.ValueMapper
import app.network.retrofit.ApiAccount
import com.evmelin.android.feature.incidents.domain.model.LinkedIncidentsDomainEntityMapper
import enums.Mapper

/**
 * Most functions return the shared Mapper type. Callers must pass the intended mapper by position,
 * because the types alone do not tell them apart.
 */
class IncidentsModule {

    fun createDataSource(): Mapper =
        ToggleMapper()

    fun createAlertMapper(): Mapper =
        EntryMapper()

    fun createIncidentMapper(): Mapper =
        ServicesToRefsMapper()

    fun createCombinedDecorator(
        parser: Mapper,
        updateOperationDirector: Mapper,
    ): Mapper =
        IncidentStageUpdateMapper(parser, updateOperationDirector)

    fun createFilter(): Mapper =
        UpdateIncidentMapper()

    fun createSorter(): Mapper =
        UserSubscriptionsMapper()

    fun createCachingDecorator(decorated: Mapper): Mapper =
        GetIncidentMapper(decorated)

    fun createTransformer(): Mapper =
        CustomFieldMapper()

    /**
     * One RemoteDataSource implementation. createIncidentsUseCase takes two, primary before
     * secondary.
     */
    fun createIncidentStore(): RemoteDataSource = FakeIncidentService()

    fun createLoader(): Mapper =
        IncidentWrapperMapper()

    fun createRefresher(): Mapper =
        IncidentMapper()

    /**
     * The CachedFetcher returned here serves as the loader in createQuery.
     */
    fun createIncidentRepository(definition: RemoteDataSource): Checker {
        return CachedFetcher(definition)
    }

    fun createRetryDecorator(
        responderRequestEntryMapper: Mapper,
    ): Mapper = IncidentResponderMapper(responderRequestEntryMapper)

    fun createMapper(): Mapper = ResponderStateParser()

    fun createResolver(): Mapper = ResponderStateLabeler()

    fun createSubscriber(): Mapper = IncidentStageMapper()

    fun createPublisher(): Mapper = IncidentStageFieldsMapper()

    fun createLinkDecorator(
        dateFormatter: Mapper,
    ): Mapper =
        ItemMapper(dateFormatter)

    fun createCounter(): Mapper =
        ModelToParamMapper()

    fun createAlerts(): Mapper = ValueMapper()

    /**
     * Fully qualified because the app.incident.mapper IncidentStageMapper is imported and used by
     * createSubscriber.
     */
    fun createNotifier(): Mapper = app.incident.mapping.IncidentStageMapper()

    fun createLogger(): Mapper = StageTypeMapper()

    fun createTracker(): Mapper = IncidentTypeMapper()

    fun createEventSource(
        mapperRegistry: ProviderLookup,
    ): Account2 = ApiAccount(mapperRegistry)

    fun createGuardedProvider(
        factory: ApiProvider,
    ): ApiProvider2 = GuardedIncidentsProvider(factory)

    /**
     * Thirteen arguments are forwarded positionally in declared order. Eleven are Mapper, so
     * swapping any two still compiles but mixes up the mappings.
     */
    fun createIncidentsRepository(
        provider: ApiProvider2,
        eventSource: Account2,
        responderRequestEntryMapper: Mapper,
        responderRequestParamMapper: Mapper,
        responderParamToInfoMapper: Mapper,
        updateIncidentBodyMapper: Mapper,
        setStageMapper: Mapper,
        stagePoliciesMapper: Mapper,
        setStagePoliciesMapper: Mapper,
        reassignMapper: Mapper,
        snoozeMapper: Mapper,
        updateAlertMapper: Mapper,
        urgencyUpdateMapper: Mapper,
    ): RemoteDataSource {
        return IncidentRepository(
            provider, eventSource, responderRequestEntryMapper, responderRequestParamMapper,
            responderParamToInfoMapper, updateIncidentBodyMapper, setStageMapper,
            stagePoliciesMapper, setStagePoliciesMapper, reassignMapper, snoozeMapper,
            updateAlertMapper, urgencyUpdateMapper,
        )
    }

    /**
     * Primary and secondary share a type. Swapping them compiles but reverses their roles in
     * RemoteRepository.
     */
    fun createIncidentsUseCase(
        primarySource: RemoteDataSource,
        secondarySource: RemoteDataSource,
        incidentsQuery: CacheApi,
    ): DataSource {
        return RemoteRepository(primarySource, secondarySource, incidentsQuery)
    }

    fun createQuery(incidentsLoader: Checker): CacheApi {
        // Named argument, so only the loader is supplied to ExpiringCache.
        return ExpiringCache(loader = incidentsLoader)
    }

    fun createDecorator(namedUseCase: Mapper): Mapper =
        IncidentsMapper(namedUseCase)

    fun createLinkedIncidentsMapper(
        jsonAdapterProvider: JsonAdapterProvider,
    ): Mapper =
        LinkedIncidentsDomainEntityMapper(jsonAdapterProvider)

    fun createCacheDecorator(decorated: Mapper): Mapper =
        MapToListMapper(decorated)

    fun createModel(): Mapper =
        ItemDetailMapper()
}
