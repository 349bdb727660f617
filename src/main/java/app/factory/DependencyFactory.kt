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

    fun createBaseSource(): Mapper<Any?, Any?> = AbilityMapper()

    fun createAlternateSource(): Mapper<Any?, Any?> = FlagsMapper()

    fun createTransformer(): PingService = DelayedLaunchLoader()

    /**
     * All five parameters share the Mapper type, so a swapped argument still compiles; they reach
     * LaunchMapper in exactly the order listed.
     */
    fun createCombinedSource(
        abilityMapper: Mapper<Any?, Any?>,
        toggleMapper: Mapper<Any?, Any?>,
        featureMapper: Mapper<Any?, Any?>,
        preferenceMapper: Mapper<Any?, Any?>,
        userMapper: Mapper<Any?, Any?>
    ): Mapper<Any?, Any?> = LaunchMapper(
        abilityMapper, toggleMapper, featureMapper, preferenceMapper, userMapper
    )

    fun createWrapper(providerLookup: ProviderLookup): Account2 = RetrofitApiProvider(
        providerLookup
    )

    fun createEmptySource(): Mapper<Any?, Any?> = LaunchPreferencesMapper()

    fun createStreamSource(): Mapper<Any?, Any?> = NamedItemFinder()

    fun createBufferSource(): Mapper<Any?, Any?> = ReferenceKindMapper()

    /**
     * The returned repository holds the provider and converter it is given and builds neither
     * itself.
     */
    fun createCachedTransformer(
        apiProvider: Account2,
        converter: Mapper<Any?, Any?>): PingService = LaunchInfoRepository(
        apiProvider,
        converter
    )

    fun createLoaderSource(): Mapper<Any?, Any?> = ViewStateMapper()

    fun createRetrySource(): Mapper<Any?, Any?> = NotificationTypeMapper()

    /**
     * itemMapper and metaMapper are both Mapper, so only their position tells them apart when
     * passed to DetailsLoader.
     */
    fun createMerger(
        itemMapper: Mapper<Any?, Any?>,
        snapshotMapper: Combiner,
        metaMapper: Mapper<Any?, Any?>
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
        userMapper: Mapper<Any?, Any?>, notificationTypeMapper: Mapper<Any?, Any?>, preferencesMapper: Mapper<Any?, Any?>
    ): UserSyncer = UserSyncer(
        sessionProvider, cache,
        userMapper,
        notificationTypeMapper, preferencesMapper
    )

    fun createReducer(configStore: ConfigStore): Reducer = ScreenReducer(
        configStore
    )

    fun createSink(): Mapper<Any?, Any?> = PreferencesMapper()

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

    fun createListener(): Mapper<Any?, Any?> = RequestDraftMapper()

    fun createAdapterSource(): Mapper<Any?, Any?> = UserMapper()

    fun createFilterSource(): Mapper<Any?, Any?> = ActionTypeMapper()

    fun createTimerSource(): Mapper<Any?, Any?> = ParsedLinkMapper()

    fun createSchedulerSource(): Mapper<Any?, Any?> = StepMapper()

    fun createPair(network: KeyedSource, store: KeyedStore): RemoteLoader = RemoteLoader(
        network,
        store
    )
    fun createDefaultSource(): NullableLongSource = NullLongSupplier()
}
