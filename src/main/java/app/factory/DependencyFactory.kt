/*
 * Wires the launch, scheduling, user-sync and page objects by hand, each create method building a
 * new concrete instance on every call and returning it as its interface type. The factory holds no
 * state; composite builders take already built parts, so callers create the leaf mappers first,
 * then createCombinedSource and createWrapper, then createCachedTransformer, createMerger and
 * createReducer, and last createPipeline with two PingService objects and the UserSyncer from
 * createCollector.
 */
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
import app.deeplink2.ParsedLink
import app.feed.FeedItem
import app.incident.actions3.Toggle
import com.evmelin.api.v2.api.launch.LaunchApi
import app.launch.mapping.LaunchConfig
import app.launch.model.Ability
import app.launch.model.Feature
import app.launch.model.LaunchType
import app.link.Endpoint
import app.model8.OnCallRequest
import app.remoteconfig.ResourceKey
import app.schedule.state.RequestDraft
import app.schedule.state.ResolvedRequest
import app.schedule.state.Summary
import com.evmelin.api.v2.api.launch.GetLaunchDto

class DependencyFactory {

    fun createBaseSource(): Mapper<String, Ability?> = AbilityMapper()

    fun createAlternateSource(): Mapper<LaunchConfig.Preferences2.PreferenceFlags, Summary.Flags> = FlagsMapper()

    /**
     * Its PingService type matches createCachedTransformer's, so the two are interchangeable to
     * the compiler when passed to createPipeline.
     */
    fun createTransformer(): PingService = DelayedLaunchLoader()

    /**
     * The five mappers reach LaunchMapper in exactly the order listed (its role, ability, toggle,
     * feature and preferences mappers), whatever their parameter names say.
     */
    fun createCombinedSource(
        abilityMapper: Mapper<String, LaunchType>,
        toggleMapper: Mapper<String, Ability?>,
        featureMapper: Mapper<String, Toggle?>,
        preferenceMapper: Mapper<String, Feature?>,
        userMapper: Mapper<GetLaunchDto.Preferences?, LaunchConfig.Preferences2>
    ): Mapper<GetLaunchDto, LaunchConfig> = LaunchMapper(
        abilityMapper, toggleMapper, featureMapper, preferenceMapper, userMapper
    )

    /**
     * The result is the apiProvider that createCachedTransformer expects.
     */
    fun createWrapper(providerLookup: ProviderLookup): Account2<Endpoint, LaunchApi> = RetrofitApiProvider(
        providerLookup
    )

    /**
     * Its type matches the last createCombinedSource parameter; the mappers from
     * createSchedulerSource, createBaseSource, createFilterSource and createBufferSource match the
     * first four.
     */
    fun createEmptySource(): Mapper<GetLaunchDto.Preferences?, LaunchConfig.Preferences2> = LaunchPreferencesMapper()

    fun createStreamSource(): Mapper<String, ResourceKey?> = NamedItemFinder()

    fun createBufferSource(): Mapper<String, Feature?> = ReferenceKindMapper()

    /**
     * Takes createWrapper's provider and createCombinedSource's mapper, so both must be built
     * first.
     */
    fun createCachedTransformer(
        apiProvider: Account2<Endpoint, LaunchApi>,
        converter: Mapper<GetLaunchDto, LaunchConfig>): PingService = LaunchInfoRepository(
        apiProvider,
        converter
    )

    fun createLoaderSource(): Mapper<ResolvedRequest, OnCallRequest> = ViewStateMapper()

    /**
     * This, createAdapterSource and createSink all return Mapper<Any?, Any?>, so swapping them in
     * createCollector compiles without complaint.
     */
    fun createRetrySource(): Mapper<Any?, Any?> = NotificationTypeMapper()

    fun createMerger(
        itemMapper: Mapper<LaunchConfig.LaunchDetails, RequestDraft>,
        snapshotMapper: Combiner<RequestDraft, FeedItem, ResolvedRequest>,
        metaMapper: Mapper<LaunchConfig.Preferences2.PreferenceFlags, Summary.Flags>
    ): ConfigStore = DetailsLoader(
        itemMapper,
        snapshotMapper,
        metaMapper
    )

    /**
     * The three untyped mappers must follow UserSyncer's order of user, notification type and
     * preferences; the types cannot catch a mix-up.
     */
    fun createCollector(
        sessionProvider: SessionProvider, cache: FeatureFlags,
        userMapper: Mapper<Any?, Any?>, notificationTypeMapper: Mapper<Any?, Any?>, preferencesMapper: Mapper<Any?, Any?>
    ): UserSyncer = UserSyncer(
        sessionProvider, cache,
        userMapper,
        notificationTypeMapper, preferencesMapper
    )

    /**
     * Needs the ConfigStore from createMerger, which in turn takes createListener, createHolder
     * and createAlternateSource results in that order.
     */
    fun createReducer(configStore: ConfigStore): Reducer = ScreenReducer(
        configStore
    )

    fun createSink(): Mapper<Any?, Any?> = PreferencesMapper()

    /**
     * fetcher and updater are both PingService, so their order is kept only by the argument
     * positions PageViewModel expects.
     */
    fun createPipeline(
        fetcher: PingService,
        updater: PingService,
        cache: UserSyncer
    ): LocalPageSource = PageViewModel(
        fetcher, updater, cache
    )

    fun createHolder(): Combiner<RequestDraft, FeedItem, ResolvedRequest> = ResolvedRequestMapper()

    fun createListener(): Mapper<LaunchConfig.LaunchDetails, RequestDraft> = RequestDraftMapper()

    fun createAdapterSource(): Mapper<Any?, Any?> = UserMapper()

    fun createFilterSource(): Mapper<String, Toggle?> = ActionTypeMapper()

    fun createTimerSource(): Mapper<RequestDraft, ParsedLink> = ParsedLinkMapper()

    fun createSchedulerSource(): Mapper<String, LaunchType> = StepMapper()

    /**
     * Joins a KeyedSource and KeyedStore into one RemoteLoader; neither is built by this factory.
     */
    fun createPair(network: KeyedSource, store: KeyedStore): RemoteLoader = RemoteLoader(
        network,
        store
    )
    fun createDefaultSource(): NullableLongSource = NullLongSupplier()
}
