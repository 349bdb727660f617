/*
 * Wires impacted business services. BusinessServiceRepository reads BusinessServiceApi through a
 * guarded provider and maps the response DTO to ImpactedBusinessServices. DefaultImpactRepository
 * combines that repository with StubBusinessServices behind one interface. A chain of mappers
 * turns ImpactedBusinessServices into a FeedPage and then an ItemGroup.
 */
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
import app.convert.feed.FeedPage
import app.provider2.ItemGroup
import businessservice.ImpactedBusinessServices
import com.evmelin.api.v2.api.businessservices.BusinessServiceApi
import com.evmelin.api.v2.api.businessservices.GetImpactedBusinessServicesDto
import enums.Mapper

class ServicesModule {

    /**
     * The parameters are app.businessservices3.ImpactedServicesApi, while the result is
     * app.impact.ImpactedServicesApi, a different type. Demo and live are passed positionally,
     * demo first.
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
    ): ApiProvider2<BusinessServiceApi> = GuardedProvider(factory)

    fun createImpactedBusinessServicesMapper(): Mapper<GetImpactedBusinessServicesDto, ImpactedBusinessServices> = ImpactedBusinessServicesMapper()

    fun createFeedPageMapper(): Mapper<ImpactedBusinessServices, FeedPage> = FeedPageMapper()

    /**
     * Last step of the mapper chain, turning the FeedPage from createFeedPageMapper into an
     * ItemGroup.
     */
    fun createGroupMapper(): Mapper<FeedPage, ItemGroup> = GroupMapper()

    fun createServiceWrapper(
        provider: ApiProvider2<BusinessServiceApi>,
        mapper: Mapper<GetImpactedBusinessServicesDto, ImpactedBusinessServices>,
    ): ImpactedServicesApi = BusinessServiceRepository(provider, mapper)
}
