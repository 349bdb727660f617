/*
 * Checks that ServiceDetailsRepository, over a gateway whose API fails, emits loading and then
 * error. The API proxy answers only getServiceDetails, with an IOException, and throws for any
 * other method, so the test fails if the repository calls anything else. Trampoline sources make
 * the whole stream finish inside test(), so values() is complete when read.
 */
package app.services

import api.ApiProvider
import app.chain.Session
import app.data2.ServiceDetailsRepository
import app.services2.ServiceGateway
import app.util.IncidentSources
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.v2.api.PagerDutyApi
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The service details stream: loading first, and a failed request ends in the error state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServiceDetailsRepositoryTest {

    private val api = Proxy.newProxyInstance(PagerDutyApi::class.java.classLoader, arrayOf(PagerDutyApi::class.java)) { _, method, _ ->
        if (method.name == "getServiceDetails") Observable.error<Any>(IOException("offline"))
        else throw UnsupportedOperationException(method.name)
    } as PagerDutyApi

    /**
     * Provider with no session. authApi throws because this path never authenticates.
     */
    private val apiProvider = object : ApiProvider {
        override val api: PagerDutyApi get() = this@ServiceDetailsRepositoryTest.api
        override var session: Session? = null
        override val authApi: AuthApi get() = throw UnsupportedOperationException()
        override fun clear() = Unit
    }

    private val now = object : IncidentSources {
        override fun getPrimarySource(): Scheduler = Schedulers.trampoline()
        override fun getSecondarySource(): Scheduler = Schedulers.trampoline()
        override fun getTertiarySource(): Scheduler = Schedulers.trampoline()
    }

    @Test
    fun aFailedRequestShowsLoadingThenTheError() {
        val states = ServiceDetailsRepository(ServiceGateway(apiProvider), now).fetchServiceDetails("S1").test().values()
        // Exactly these two states, in this order: no data state comes between or after them.
        assertEquals(listOf(ServicesState.ServicesLoading, ServicesState.ServicesError), states)
    }
}
