/*
 * Builds the network layer from plain factory methods whose parameter and return types chain into
 * one another. The interceptor-list providers, the Authenticator provider from provideRepository
 * and the client factory from createClientFactory all go into ClientFactory. Its ViewModelLookup
 * then joins the Retrofit-based ProviderFactory inside LayeredCache. Each method constructs a new
 * object per call and keeps no state, so sharing instances is left to the caller.
 */
package app.di.factories

import app.actions.Context2
import app.api.client.LayeredCache
import app.api.client.OptionalListProvider
import app.api.client.ProviderLookup
import app.api.client.RemoteListProvider
import app.api.client.ResourceProvider
import app.api.client.ViewModelLookup
import app.api.client.ClientFactory
import app.api2.ProviderFactory
import app.api2.RetrofitServiceFactory
import app.lifecycle.flow.Account2
import app.lifecycle.flow.ApiProvider2
import app.links.AccountStore
import app.links.LinkConfig as LinkSettings
import app.links.SessionProvider
import app.mapping2.ItemMapper
import app.mapping2.ResultMapper
import app.mapping2.TitledItemMapper
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.util.IncidentSources
import enums.Mapper
import app.link.Endpoint
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import uri.BaseUrlProvider
import com.evmelin.api.v2.api.retrofit.DefaultGsonProvider
import com.evmelin.api.v2.api.retrofit.DefaultMoshiProvider
import com.evmelin.api.v2.api.retrofit.GsonProvider
import com.evmelin.api.v2.api.retrofit.MoshiProvider
import com.evmelin.api.v2.api.retrofit.PagerDutyClientFactory
import com.evmelin.api.v2.api.retrofit.clients.PagerDutyRetrofitClientFactory

class NetworkModule {

    /**
     * The ApiProvider2<List<Interceptor>> built here is the type that both provideApiClient and
     * provideRepository take, so one result can be passed to both.
     */
    fun provideMapper(
            featureFlags: FeatureFlags): ApiProvider2<List<Interceptor>> =
            OptionalListProvider(
                    featureFlags)

    /**
     * Supplies the Account2<Endpoint, List<Interceptor>> that provideApiClient takes as
     * timingProvider.
     */
    fun provideSessionStore(
            store: AccountStore): Account2<Endpoint, List<Interceptor>> = RemoteListProvider(
            store)

    /**
     * Forwards all six arguments to ClientFactory in declaration order; countInSource has the type
     * provideRepository returns, and factory the type createClientFactory returns.
     */
    fun provideApiClient(factory: PagerDutyClientFactory, linkSettings: LinkSettings,
                         sessionProvider: ApiProvider2<List<Interceptor>>, timingProvider: Account2<Endpoint, List<Interceptor>>, countInSource: Account2<Endpoint, Authenticator>,
            fileOps: IncidentSources): ViewModelLookup = ClientFactory(
            factory,
            linkSettings,
            sessionProvider,
            timingProvider,
            countInSource,
            fileOps)

    /**
     * Layers the client lookup over the ProviderFactory returned by provideRetrofitService.
     */
    fun provideInteractor(
            viewModel: ViewModelLookup, providerFactory:
    ProviderFactory): ProviderLookup =
            LayeredCache(viewModel, providerFactory)

    /**
     * These three share the Mapper<Any?, Any?> return type and take no arguments, so only the
     * method called decides which mapper a caller gets.
     */
    fun provideDefaultPolicy(): Mapper<Any?, Any?> = ResultMapper()

    fun provideBackoffPolicy(): Mapper<Any?, Any?> = TitledItemMapper()

    fun provideCachePolicy(): Mapper<Any?, Any?> = ItemMapper()

    /**
     * Produces the Authenticator-typed Account2 that provideApiClient accepts as countInSource.
     */
    fun provideRepository(apiClient: ApiProvider2<List<Interceptor>>,
            sessionProvider: SessionProvider,
            secondAccountDatastore: AccountStore,
            dispatchers: Context2): Account2<Endpoint, Authenticator> =
            ResourceProvider(apiClient, sessionProvider,
            secondAccountDatastore, dispatchers)

    fun provideRetrofitService(
            builder: Retrofit.Builder,
            tokenProvider: BaseUrlProvider,
            timeProvider: OkHttpClient,
            executor: Interceptor): ProviderFactory =
            RetrofitServiceFactory(builder, tokenProvider, timeProvider, executor)

    //region API version 2

    fun provideMoshiProvider(): MoshiProvider {
        return DefaultMoshiProvider()
    }

    fun provideGsonProvider(): GsonProvider {
        return DefaultGsonProvider()
    }

    /**
     * Combines both serializer providers with a decoded string constant into the client factory
     * that provideApiClient consumes.
     */
    fun createClientFactory(moshiProvider: MoshiProvider,
            gsonProvider: GsonProvider):
            PagerDutyClientFactory {
        return PagerDutyRetrofitClientFactory(
                moshiProvider,
                gsonProvider, TextDecoder.decode("jJZT"))
    }



}
