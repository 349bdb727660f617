/*
 * Builds the incidents data layer: mappers between API DTOs, domain models and view models, an API
 * account, a guarded API provider, two RemoteDataSource implementations and the cache and
 * repository that combine them. Many mappers are typed Mapper<Any?, Any?>, so the compiler cannot
 * check which mapper goes into which parameter. The only check is the parameter names used by the
 * graph. CachedFetcher wraps a RemoteDataSource and becomes the loader of ExpiringCache.
 * RemoteRepository then takes two sources plus that cache. The module keeps no state.
 */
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
import app.api.ApiFactory as ApiAccount
import com.evmelin.android.feature.incidents.domain.model.LinkedIncidentsDomainEntityMapper
import app.link.Endpoint
import com.evmelin.api.v2.api.incidents.IncidentsApi
import enums.Mapper

class IncidentsModule {

    fun createDataSource(): Mapper<app.incident.mapping.Required, Boolean> =
        ToggleMapper()

    fun createAlertMapper(): Mapper<app.incident.mapping.ServiceRef, app.mapper.NamePair> =
        EntryMapper()

    /**
     * Mapper<Any?, Any?> hides the real input and output types, so passing this where another
     * untyped mapper is expected still compiles.
     */
    fun createIncidentMapper(): Mapper<Any?, Any?> =
        ServicesToRefsMapper()

    /**
     * Both arguments share the untyped Mapper type, so swapping parser and updateOperationDirector
     * would compile. Their order must match the IncidentStageUpdateMapper constructor.
     */
    fun createCombinedDecorator(
        parser: Mapper<Any?, Any?>,
        updateOperationDirector: Mapper<Any?, Any?>,
    ): Mapper<Any?, Any?> =
        IncidentStageUpdateMapper(parser, updateOperationDirector)

    fun createFilter(): Mapper<Any?, Any?> =
        UpdateIncidentMapper()

    fun createSorter(): Mapper<Any?, Any?> =
        UserSubscriptionsMapper()

    /**
     * Whatever untyped mapper the caller supplies is wrapped in GetIncidentMapper.
     */
    fun createCachingDecorator(decorated: Mapper<Any?, Any?>): Mapper<Any?, Any?> =
        GetIncidentMapper(decorated)

    fun createTransformer(): Mapper<com.evmelin.api.v2.resources.CustomField, app.customfield.mapping.MappedField?> =
        CustomFieldMapper()

    /**
     * FakeIncidentService needs no dependencies and is returned as a RemoteDataSource, the same
     * type that createIncidentsRepository produces.
     */
    fun createIncidentStore(): RemoteDataSource = FakeIncidentService()

    fun createLoader(): Mapper<Any?, Any?> =
        IncidentWrapperMapper()

    fun createRefresher(): Mapper<com.evmelin.api.v2.api.incidents.IncidentDto, app.incident.mapping.Incident> =
        IncidentMapper()

    /**
     * The result is returned as a Checker, which is the type createQuery takes as its loader.
     */
    fun createIncidentRepository(definition: RemoteDataSource): Checker {
        return CachedFetcher(definition)
    }

    fun createRetryDecorator(
        responderRequestEntryMapper: Mapper<Any?, Any?>,
    ): Mapper<Any?, Any?> = IncidentResponderMapper(responderRequestEntryMapper)

    fun createMapper(): Mapper<Any?, Any?> = ResponderStateParser()

    fun createResolver(): Mapper<Any?, Any?> = ResponderStateLabeler()

    /**
     * The imported app.incident.mapper.IncidentStageMapper maps a view model to IncidentStage.
     * createNotifier uses a different class of the same simple name, from app.incident.mapping, so
     * the package qualifier there keeps the two apart.
     */
    fun createSubscriber(): Mapper<com.evmelin.android.feature.incidents.view.model.IncidentStageModel, app.incident.mapping.IncidentStage> = IncidentStageMapper()

    fun createPublisher(): Mapper<Any?, Any?> = IncidentStageFieldsMapper()

    fun createLinkDecorator(
        dateFormatter: Mapper<Boolean, Boolean>,
    ): Mapper<app.mapper.TypedValue2, app.incident.mapper.Outcome> =
        ItemMapper(dateFormatter)

    /**
     * ModelToParamMapper produces app.incident.mapping.TypedValue2. createAlerts produces
     * app.mapper.TypedValue2, which is a separate type with the same simple name.
     */
    fun createCounter(): Mapper<app.incident.mapper.Outcome, app.incident.mapping.TypedValue2> =
        ModelToParamMapper()

    fun createAlerts(): Mapper<app.incident.mapping.StageField, app.mapper.TypedValue2> = ValueMapper()

    fun createNotifier(): Mapper<Any?, Any?> = app.incident.mapping.IncidentStageMapper()

    fun createLogger(): Mapper<Any?, Any?> = StageTypeMapper()

    fun createTracker(): Mapper<com.evmelin.api.v2.resources.IncidentType, app.lifecycle.flow.Result<app.incident.mapper.TextWithColor>> = IncidentTypeMapper()

    /**
     * ApiAccount is an import alias for app.api.ApiFactory. It is built from the ProviderLookup
     * and returned as an Account2 keyed by Endpoint.
     */
    fun createEventSource(
        mapperRegistry: ProviderLookup,
    ): Account2<Endpoint, IncidentsApi> = ApiAccount(mapperRegistry)

    fun createGuardedProvider(
        factory: ApiProvider,
    ): ApiProvider2<IncidentsApi> = GuardedIncidentsProvider(factory)

    fun createIncidentsRepository(
        provider: ApiProvider2<IncidentsApi>,
        eventSource: Account2<Endpoint, IncidentsApi>,
        responderRequestEntryMapper: Mapper<Any?, Any?>,
        responderRequestParamMapper: Mapper<Any?, Any?>,
        responderParamToInfoMapper: Mapper<Any?, Any?>,
        updateIncidentBodyMapper: Mapper<Any?, Any?>,
        setStageMapper: Mapper<Any?, Any?>,
        stagePoliciesMapper: Mapper<Any?, Any?>,
        setStagePoliciesMapper: Mapper<Any?, Any?>,
        reassignMapper: Mapper<Any?, Any?>,
        snoozeMapper: Mapper<Any?, Any?>,
        updateAlertMapper: Mapper<Any?, Any?>,
        urgencyUpdateMapper: Mapper<Any?, Any?>,
    ): RemoteDataSource {
        // The arguments are positional, and eleven of them share the type Mapper<Any?, Any?>.
        // Their order here must match the IncidentRepository constructor exactly, because a
        // swapped pair still compiles.
        return IncidentRepository(
            provider, eventSource, responderRequestEntryMapper, responderRequestParamMapper,
            responderParamToInfoMapper, updateIncidentBodyMapper, setStageMapper,
            stagePoliciesMapper, setStagePoliciesMapper, reassignMapper, snoozeMapper,
            updateAlertMapper, urgencyUpdateMapper,
        )
    }

    fun createIncidentsUseCase(
        primarySource: RemoteDataSource,
        secondarySource: RemoteDataSource,
        incidentsQuery: CacheApi,
    ): DataSource {
        // The shown code passes both sources and the cache straight through. Which source serves a
        // request is decided inside RemoteRepository.
        return RemoteRepository(primarySource, secondarySource, incidentsQuery)
    }

    fun createQuery(incidentsLoader: Checker): CacheApi {
        // The named argument binds the Checker, for example the CachedFetcher from
        // createIncidentRepository, as the cache's loader.
        return ExpiringCache(loader = incidentsLoader)
    }

    fun createDecorator(namedUseCase: Mapper<Any?, Any?>): Mapper<Any?, Any?> =
        IncidentsMapper(namedUseCase)

    /**
     * Maps a String to a Result wrapping GetIncidentsDto, with the JSON adapter provider as its
     * only dependency.
     */
    fun createLinkedIncidentsMapper(
        jsonAdapterProvider: JsonAdapterProvider,
    ): Mapper<String, app.lifecycle.flow.Result<com.evmelin.api.v2.api.incidents.GetIncidentsDto>> =
        LinkedIncidentsDomainEntityMapper(jsonAdapterProvider)

    /**
     * MapToListMapper relies on the wrapped mapper to turn the Map into Entry items before
     * producing the StringTriple list.
     */
    fun createCacheDecorator(decorated: Mapper<Map<*, *>, Iterable<app.mapper.Entry>>): Mapper<Map<*, *>, List<app.incident.mapper.StringTriple>> =
        MapToListMapper(decorated)

    fun createModel(): Mapper<app.incident.mapper.ItemDetailModel.Detail, app.incident.mapper.ItemDetailDto.Detail> =
        ItemDetailMapper()
}
