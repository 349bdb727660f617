/*
 * Assembles the PriveNo data and display pipeline. On the input side, SpotlightStringMapper feeds
 * ActionMapper, and PriveNoMapper joins it with four String mappers to turn each PriveNoDto into a
 * Result<PriveNo>; PriveNoRepository uses that mapper alongside a Resolver. On the display side,
 * LinkMapper feeds DetailMapper and IconResMapper feeds StatusMapper, and CombinedMapper joins
 * LabelResMapper with StatusMapper. Caches and repositories meet in ServiceSyncRepository, while
 * SourceSelector and ItemLoader pick data sources and routes.
 */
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
import app.convert.detail.Detail
import app.data.DataSource
import app.fetch3.StatusItem
import app.incident.actions3.Toggle
import app.launch.model.Ability
import app.launch.model.LaunchType
import app.lifecycle.flow.Result
import app.model7.Route
import app.remoteconfig.ResourceKey
import com.evmelin.android.feature.priveno.dto.ParameterPriveNoListDto
import priveno.PriveNo
import spotlight.DetailType
import spotlight.IconKind

class UseCaseModule {

    /**
     * This PageCache is the app.cache8 class built on a DataStore. It is not the app.pagecache
     * ModeListCache that ProcessorModule imports under the same name.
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

    fun createQuotaUseCase(): Mapper<PriveNo.Action, Detail.Link2> {
        return LinkMapper()
    }

    fun createQuotaCheck(): Mapper<IconKind, Int> {
        return IconResMapper()
    }

    /**
     * DetailMapper receives the Action-to-Link2 mapper built by createQuotaUseCase.
     */
    fun createBatchUseCase(cacheUseCase: Mapper<PriveNo.Action, Detail.Link2>): Mapper<PriveNo, Detail> {
        return DetailMapper(cacheUseCase)
    }

    fun createClockUseCase(): Mapper<String, Result<IconKind>> {
        return SpotlightStringMapper()
    }

    /**
     * refreshUseCase is app.velvadex.FeatureFlags, a different type from the app.remoteconfig
     * FeatureFlags used in other modules. preferences is the IconKind-to-Int mapper from
     * createQuotaCheck.
     */
    fun createCacheUseCase(refreshUseCase: FeatureFlags, preferences: Mapper<IconKind, Int>): Mapper<Detail, Result<StatusItem.Badge>> {
        return StatusMapper(refreshUseCase, preferences)
    }

    /**
     * Takes the String-to-Result<IconKind> mapper from createClockUseCase.
     */
    fun createRetryDecorator(uncoveredUseCase: Mapper<String, Result<IconKind>>): Mapper<ParameterPriveNoListDto.PriveNoDto.ActionDto, Result<PriveNo.Action>> {
        return ActionMapper(uncoveredUseCase)
    }

    fun createLimitUseCase(): Mapper<DetailType, Int> {
        return LabelResMapper()
    }

    /**
     * Four of the five parameters are String mappers, but each has a distinct result type, so
     * swapping any two fails to compile.
     */
    fun createCompositeUseCase(
        scheduleDataUseCase: Mapper<String, Result<DetailType>>,
        contactDetailUseCase: Mapper<ParameterPriveNoListDto.PriveNoDto.ActionDto, Result<PriveNo.Action>>,
        analyticsUseCase: Mapper<String, LaunchType>,
        userLimitUseCase: Mapper<String, Ability?>,
        appearanceUseCase: Mapper<String, Toggle?>,
    ): Mapper<ParameterPriveNoListDto.PriveNoDto, Result<PriveNo>> {
        return PriveNoMapper(
            scheduleDataUseCase,
            contactDetailUseCase,
            analyticsUseCase,
            userLimitUseCase,
            appearanceUseCase
        )
    }

    /**
     * firstMapper comes from createLimitUseCase and secondMapper from createCacheUseCase;
     * CombinedMapper builds a Result<StatusItem> from both.
     */
    fun createCombinedMapper(firstMapper: Mapper<DetailType, Int>, secondMapper: Mapper<Detail, Result<StatusItem.Badge>>): Mapper<Detail, Result<StatusItem>> {
        return CombinedMapper(firstMapper, secondMapper)
    }

    fun createStreamRepository(
        pagerDutyClient: app.lookup2.Resolver,
        cacheLimitUseCase: Mapper<String, ResourceKey?>,
        batchUseCase: Mapper<ParameterPriveNoListDto.PriveNoDto, Result<PriveNo>>,
    ): FeatureSettingWriter {
        return PriveNoRepository(pagerDutyClient, cacheLimitUseCase, batchUseCase)
    }

    /**
     * The two FeatureSettingWriter parameters and the two FeatureStore parameters each share a
     * type, so argument order alone pairs each API repository with its cache.
     */
    fun createDualRepository(
        primaryApiRepository: FeatureSettingWriter,
        cachedRepository: FeatureStore,
        secondaryApiRepository: FeatureSettingWriter,
        cachedSecondaryRepository: FeatureStore,
    ): RemoteServiceApi {
        return ServiceSyncRepository(
            primaryApiRepository, cachedRepository,
            secondaryApiRepository, cachedSecondaryRepository
        )
    }

    fun createFlagUseCase(): Mapper<String, Result<DetailType>> {
        return SpotlightTypeMapper()
    }

    fun createSyncUseCase(
        serviceUseCase: IncidentTimelineUseCase,
        targetUseCase: FlowLoader,
        failoverUseCase: app.events.StartupLogger,
    ): Mapper<DetailType, DataSource<*>?> {
        // The result type is nullable, so callers must handle a DetailType that has no DataSource.
        return SourceSelector(serviceUseCase, targetUseCase, failoverUseCase)
    }

    /**
     * The DetailType here is from app.detail, not the spotlight.DetailType used by the other
     * mappers.
     */
    fun createBridgeUseCase(
        remoteConfigUseCase: FeatureFlags,
        userContactsUseCase: app.auth.session.PageRefresher,
        cacheLimitUseCase: app.lookup2.Resolver,
    ): PageLoader<app.detail.DetailType, Route> {
        return ItemLoader(remoteConfigUseCase, userContactsUseCase, cacheLimitUseCase)
    }

}
