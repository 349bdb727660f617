package app.factory

import app.api.client.ProviderLookup
import app.auth.session.NullLongSupplier
import app.auth.session.NullableLongSource
import app.auth.session.RemoteLoader
import app.deeplink2.ParsedLinkMapper
import app.launch.DelayedLaunchLoader
import app.launch.LaunchInfoRepository
import app.launch.PingService
import app.launch.RetrofitApiProvider
import app.launch.mapping.AbilityMapper
import app.launch.mapping.ActionTypeMapper
import app.launch.mapping.LaunchMapper
import app.launch.mapping.LaunchPreferencesMapper
import app.launch.mapping.NamedItemFinder
import app.launch.mapping.ReferenceKindMapper
import app.launch.mapping.StepMapper
import app.lifecycle.flow.Account2
import app.links.SessionProvider
import page.LocalPageSource
import page.PageViewModel
import app.query.flow.KeyedSource
import app.query.flow.KeyedStore
import app.remoteconfig.FeatureFlags
import app.schedule.state.ConfigStore
import app.schedule.state.DetailsLoader
import app.schedule.state.FlagsMapper
import app.schedule.state.Reducer
import app.schedule.state.RequestDraftMapper
import app.schedule.state.ResolvedRequestMapper
import app.schedule.state.ScreenReducer
import app.schedule.state.ViewStateMapper
import app.usersync.NotificationTypeMapper
import app.usersync.PreferencesMapper
import app.usersync.UserMapper
import app.usersync.UserSyncer
import enums.Combiner
import enums.Mapper

/**
 * Every create method builds a new instance on each call and keeps no reference, so any sharing of
 * one instance is left to the caller.
 */
class DependencyFactory {

    fun createBaseSource(): Mapper = AbilityMapper()

    fun createAlternateSource(): Mapper = FlagsMapper()

    fun createTransformer(): PingService = DelayedLaunchLoader()

    /**
     * All five parameters share the Mapper type, so a swapped argument still compiles; they reach
     * LaunchMapper in exactly the order listed.
     */
    fun createCombinedSource(
        abilityMapper: Mapper,
        toggleMapper: Mapper,
        featureMapper: Mapper,
        preferenceMapper: Mapper,
        userMapper: Mapper
    ): Mapper = LaunchMapper(
        abilityMapper, toggleMapper, featureMapper, preferenceMapper, userMapper
    )

    fun createWrapper(providerLookup: ProviderLookup): Account2 = RetrofitApiProvider(
        providerLookup
    )

    fun createEmptySource(): Mapper = LaunchPreferencesMapper()

    fun createStreamSource(): Mapper = NamedItemFinder()

    fun createBufferSource(): Mapper = ReferenceKindMapper()

    /**
     * The returned repository holds the provider and converter it is given and builds neither
     * itself.
     */
    fun createCachedTransformer(
        apiProvider: Account2,
        converter: Mapper): PingService = LaunchInfoRepository(
        apiProvider,
        converter
    )

    fun createLoaderSource(): Mapper = ViewStateMapper()

    fun createRetrySource(): Mapper = NotificationTypeMapper()

    /**
     * itemMapper and metaMapper are both Mapper, so only their position tells them apart when
     * passed to DetailsLoader.
     */
    fun createMerger(
        itemMapper: Mapper,
        snapshotMapper: Combiner,
        metaMapper: Mapper
    ): ConfigStore = DetailsLoader(
        itemMapper,
        snapshotMapper,
        metaMapper
    )

    /**
     * The three mapper parameters have one type and are passed on in the same order, so callers
     * must keep user, notification-type and preferences mappers in that order.
     */
    fun createCollector(
        sessionProvider: SessionProvider, cache: FeatureFlags,
        userMapper: Mapper, notificationTypeMapper: Mapper, preferencesMapper: Mapper
    ): UserSyncer = UserSyncer(
        sessionProvider, cache,
        userMapper,
        notificationTypeMapper, preferencesMapper
    )

    fun createReducer(configStore: ConfigStore): Reducer = ScreenReducer(
        configStore
    )

    fun createSink(): Mapper = PreferencesMapper()

    /**
     * fetcher and updater are both PingService, so swapping them compiles but hands PageViewModel
     * each one in the other's position.
     */
    fun createPipeline(
        fetcher: PingService,
        updater: PingService,
        cache: UserSyncer
    ): LocalPageSource = PageViewModel(
        fetcher, updater, cache
    )

    fun createHolder(): Combiner = ResolvedRequestMapper()

    fun createListener(): Mapper = RequestDraftMapper()

    fun createAdapterSource(): Mapper = UserMapper()

    fun createFilterSource(): Mapper = ActionTypeMapper()

    fun createTimerSource(): Mapper = ParsedLinkMapper()

    fun createSchedulerSource(): Mapper = StepMapper()

    fun createPair(network: KeyedSource, store: KeyedStore): RemoteLoader = RemoteLoader(
        network,
        store
    )
    fun createDefaultSource(): NullableLongSource = NullLongSupplier()
}
