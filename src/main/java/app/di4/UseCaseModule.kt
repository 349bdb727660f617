package app.di4

import app.cache8.PageCache
import app.cache8.ListCache
import app.cache8.SetCache
import app.cache8.FeatureStore
import app.cache8.FeatureSettingWriter
import app.cache8.PriveNoRepository
import app.flow3.DataStore
import enums.Mapper
import enums.PageLoader
import app.convert.detail.LinkMapper
import app.convert.detail.DetailMapper
import app.fetch3.IconResMapper
import app.fetch3.StatusMapper
import app.fetch3.LabelResMapper
import app.fetch3.CombinedMapper
import app.fetch3.SourceSelector
import app.fetch3.ItemLoader
import priveno.ActionMapper
import priveno.SpotlightStringMapper
import priveno.PriveNoMapper
import priveno.SpotlightTypeMapper
import app.velvadex.FeatureFlags
import app.incident.timeline.IncidentTimelineUseCase
import app.fetch.FlowLoader
import app.sync3.ServiceSyncRepository
import app.sync3.RemoteServiceApi

/**
 * Each factory builds a new object per call. Sharing happens only through the arguments the caller
 * passes in.
 */
class UseCaseModule {

    /**
     * Only the primary repository reads from DataStore. The secondary and tertiary ones take no
     * arguments.
     */
    fun createPrimaryRepository(persistence: DataStore): FeatureStore {
        return PageCache(persistence)
    }

    fun createSecondaryRepository(): FeatureSettingWriter {
        return ListCache()
    }

    fun createTertiaryRepository(): FeatureStore {
        return SetCache()
    }

    fun createQuotaUseCase(): Mapper {
        return LinkMapper()
    }

    fun createQuotaCheck(): Mapper {
        return IconResMapper()
    }

    fun createBatchUseCase(cacheUseCase: Mapper): Mapper {
        return DetailMapper(cacheUseCase)
    }

    fun createClockUseCase(): Mapper {
        return SpotlightStringMapper()
    }

    fun createCacheUseCase(refreshUseCase: FeatureFlags, preferences: Mapper): Mapper {
        return StatusMapper(refreshUseCase, preferences)
    }

    fun createRetryDecorator(uncoveredUseCase: Mapper): Mapper {
        return ActionMapper(uncoveredUseCase)
    }

    fun createLimitUseCase(): Mapper {
        return LabelResMapper()
    }

    fun createCompositeUseCase(
        scheduleDataUseCase: Mapper,
        contactDetailUseCase: Mapper,
        analyticsUseCase: Mapper,
        userLimitUseCase: Mapper,
        appearanceUseCase: Mapper,
    ): Mapper {
        // All five arguments are Mapper and are passed by position, so the compiler cannot catch a
        // swapped pair.
        return PriveNoMapper(
            scheduleDataUseCase,
            contactDetailUseCase,
            analyticsUseCase,
            userLimitUseCase,
            appearanceUseCase
        )
    }

    /**
     * Both arguments are Mapper. Whichever is passed first becomes CombinedMapper's first
     * dependency.
     */
    fun createCombinedMapper(firstMapper: Mapper, secondMapper: Mapper): Mapper {
        return CombinedMapper(firstMapper, secondMapper)
    }

    fun createStreamRepository(
        pagerDutyClient: app.lookup2.Resolver,
        cacheLimitUseCase: Mapper,
        batchUseCase: Mapper,
    ): FeatureSettingWriter {
        return PriveNoRepository(pagerDutyClient, cacheLimitUseCase, batchUseCase)
    }

    fun createDualRepository(
        primaryApiRepository: FeatureSettingWriter,
        cachedRepository: FeatureStore,
        secondaryApiRepository: FeatureSettingWriter,
        cachedSecondaryRepository: FeatureStore,
    ): RemoteServiceApi {
        // The pairs must stay aligned. Each writer is immediately followed by its FeatureStore,
        // primary pair first, then secondary.
        return ServiceSyncRepository(
            primaryApiRepository, cachedRepository,
            secondaryApiRepository, cachedSecondaryRepository
        )
    }

    fun createFlagUseCase(): Mapper {
        return SpotlightTypeMapper()
    }

    fun createSyncUseCase(
        serviceUseCase: IncidentTimelineUseCase,
        targetUseCase: FlowLoader,
        failoverUseCase: app.events.StartupLogger,
    ): Mapper {
        return SourceSelector(serviceUseCase, targetUseCase, failoverUseCase)
    }

    /**
     * Here cacheLimitUseCase is a Resolver, not the Mapper parameter of the same name in
     * createStreamRepository.
     */
    fun createBridgeUseCase(
        remoteConfigUseCase: FeatureFlags,
        userContactsUseCase: app.auth.session.PageRefresher,
        cacheLimitUseCase: app.lookup2.Resolver,
    ): PageLoader {
        return ItemLoader(remoteConfigUseCase, userContactsUseCase, cacheLimitUseCase)
    }

}
