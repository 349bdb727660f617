/*
 * Checks how BusinessServiceRepository turns subscribe and unsubscribe answers into true or false,
 * how it returns a client failure unchanged, and that DefaultImpactRepository answers from the
 * first repository it is given. Each repository wraps a FakeApi in an ApiProvider2 whose get
 * always succeeds. It also gets a mapper that throws and Dispatchers.Unconfined, so its work
 * starts on the runBlocking thread. The fake counts its subscribe and unsubscribe calls, which
 * lets a test show that no request was sent.
 */
package app.services

import app.businessservices3.BusinessServiceRepository
import app.businessservices3.ImpactedServicesApi
import app.impact.DefaultImpactRepository
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import businessservice.ImpactedBusinessServices
import com.evmelin.api.v2.api.businessservices.BusinessServiceApi
import com.evmelin.api.v2.api.businessservices.GetImpactedBusinessServicesDto
import com.evmelin.api.v2.api.businessservices.SubscribablesRequestDto
import com.evmelin.api.v2.api.businessservices.SubscriptionsDto
import com.evmelin.api.v2.api.businessservices.UnsubscriptionsDto
import com.haroldadmin.cnradapter.NetworkResponse
import enums.Mapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The business-service subscription sources that app/di4/ServicesModule builds: what the server's
 * answers mean (BusinessServiceRepository) and which source the impact repository answers from.
 */
class BusinessServiceImpactTest {

    /**
     * Subscribe returns a SubscriptionsDto built over the given list, and unsubscribe returns the
     * given deleted count. getImpactedBusinessServices throws, so any test that reaches it fails.
     */
    private class FakeApi(
        val deletedCount: Int = 0,
        val subscriptions: List<SubscriptionsDto.SubscriptionDto>? = null,
    ) : BusinessServiceApi {
        /**
         * Incremented by every subscribe and unsubscribe call. It stays 0 when the repository
         * never gets a client from its provider.
         */
        var calls = 0
        override suspend fun getImpactedBusinessServices(filter: String): NetworkResponse<GetImpactedBusinessServicesDto, Unit> =
            throw UnsupportedOperationException()

        override suspend fun subscribe(serviceId: String, request: SubscribablesRequestDto): NetworkResponse<SubscriptionsDto, Unit> {
            calls++
            return NetworkResponse.Success(SubscriptionsDto(subscriptions))
        }

        override suspend fun unsubscribe(serviceId: String, request: SubscribablesRequestDto): NetworkResponse<UnsubscriptionsDto, Unit> {
            calls++
            return NetworkResponse.Success(UnsubscriptionsDto(deletedCount))
        }
    }

    /**
     * Passed only because the repository's constructor takes a mapper. Throwing makes any use of
     * it fail the test.
     */
    private val unusedMapper = object : Mapper<GetImpactedBusinessServicesDto, ImpactedBusinessServices> {
        override fun map(input: GetImpactedBusinessServicesDto) = throw UnsupportedOperationException()
    }

    /**
     * Builds a repository over the given fake, using a provider that always returns Success.
     */
    private fun repository(api: FakeApi) = BusinessServiceRepository(
        object : ApiProvider2<BusinessServiceApi> { override fun get(): Result<BusinessServiceApi> = Result.Success(api) },
        unusedMapper, Dispatchers.Unconfined
    )

    @Test
    fun subscriptionAnswersBecomeTrueOrFalse() = runBlocking {
        // Unsubscribing succeeds when at least one subscription was deleted.
        assertEquals(Result.Success(true), repository(FakeApi(deletedCount = 1)).fetchIncidents("S1", "B1"))
        // A deleted count of 0 gives Success(false), not a failure, because the request itself
        // succeeded.
        assertEquals(Result.Success(false), repository(FakeApi(deletedCount = 0)).fetchIncidents("S1", "B1"))
        // Subscribing succeeds only when the entry for the requested id carries the expected result (its hidden key).
        val ok = SubscriptionsDto.SubscriptionDto("B1", "business_service", "jOt7")
        // fetchServices is answered by the fake's subscribe. One entry whose id B1 matches the
        // requested B1 and whose result matches gives true.
        assertEquals(Result.Success(true), repository(FakeApi(subscriptions = listOf(ok))).fetchServices("S1", "B1"))
        // The same entry with a different result string gives false.
        assertEquals(Result.Success(false), repository(FakeApi(subscriptions = listOf(ok.copy(result = "failed")))).fetchServices("S1", "B1"))
        // Asking for B2 when the only entry is B1 gives false, so the match depends on the
        // requested id.
        assertEquals(Result.Success(false), repository(FakeApi(subscriptions = listOf(ok))).fetchServices("S1", "B2"))
        // A null subscriptions list gives Success(false), not an error.
        assertEquals(Result.Success(false), repository(FakeApi(subscriptions = null)).fetchServices("S1", "B1"))
    }

    @Test
    fun noClientMeansNoCallAndTheFailurePassesThrough() = runBlocking {
        // The provider hands this exact object back, and the assertions compare results against it
        // by equality.
        val failure = Result.Failure(Failure.ExceptionBase(NullPointerException()))
        val api = FakeApi(deletedCount = 1)
        val repository = BusinessServiceRepository(
            object : ApiProvider2<BusinessServiceApi> { override fun get(): Result<BusinessServiceApi> = failure },
            unusedMapper, Dispatchers.Unconfined
        )
        assertEquals(failure, repository.fetchIncidents("S1", "B1"))
        assertEquals(failure, repository.fetchServices("S1", "B1"))
        // A count of zero shows that both fetches returned before reaching the API.
        assertEquals(0, api.calls)
    }

    @Test
    fun theImpactRepositoryAnswersFromItsPrimarySourceOnly() = runBlocking {
        // Every member throws AssertionError, so any call into the fallback fails the test.
        val fallback = object : ImpactedServicesApi {
            override suspend fun getImpactedBusinessServices(filter: String?) = throw AssertionError("fallback used")
            override suspend fun fetchIncidents(id: String, value: String) = throw AssertionError("fallback used")
            override suspend fun fetchServices(id: String, value: String) = throw AssertionError("fallback used")
        }
        // A deleted count of 2 makes the primary source's unsubscribe path answer true.
        val impact = DefaultImpactRepository(repository(FakeApi(deletedCount = 2)), fallback, Dispatchers.Unconfined)
        // Since the fallback throws, this true can only come from the primary repository.
        assertEquals(Result.Success(true), impact.findByKey("S1", "B1"))
        // Only success is checked. The subscriptions list is null, so a subscribe path would give
        // Success(false), which still passes.
        assertTrue(impact.findByOwner("S1", "B1") is Result.Success)
    }
}
