package app.di4

import api.ApiProvider
import app.businessservices3.BusinessServiceRepository
import app.businessservices3.ImpactedServicesApi
import app.businessservices3.StubBusinessServices
import app.convert.feed.FeedPageMapper
import app.impact.DefaultImpactRepository
import app.lifecycle.flow.ApiProvider2
import app.provider2.GroupMapper
import businessservice.ImpactedBusinessServicesMapper
import enums.Mapper

class ServicesModule {

    /**
     * The return type is app.impact.ImpactedServicesApi. The parameters use the imported
     * businessservices3 ImpactedServicesApi, a separate type.
     */
    fun createService(
        demoServiceWrapper: ImpactedServicesApi,
        liveServiceWrapper: ImpactedServicesApi,
    ): app.impact.ImpactedServicesApi =
        DefaultImpactRepository(demoServiceWrapper, liveServiceWrapper)

    fun createServiceBuilder(): ImpactedServicesApi =
        StubBusinessServices()

    /**
     * A NullPointerException from reading api is logged and becomes a failure Result rather than
     * escaping.
     */
    fun createGuardedProvider(
        factory: ApiProvider,
    ): ApiProvider2 = GuardedProvider(factory)

    fun createImpactedBusinessServicesMapper(): Mapper = ImpactedBusinessServicesMapper()

    fun createFeedPageMapper(): Mapper = FeedPageMapper()

    fun createGroupMapper(): Mapper = GroupMapper()

    fun createServiceWrapper(
        provider: ApiProvider2,
        mapper: Mapper,
    ): ImpactedServicesApi = BusinessServiceRepository(provider, mapper)
}
