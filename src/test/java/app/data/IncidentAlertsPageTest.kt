/*
 * Checks SessionRepository.fetchAlerts against a dynamic-proxy PagerDutyApi and a stub
 * ApiProvider. Every scheduler is trampoline, so test() sees all emissions as soon as it returns.
 * Where the API comes from is a lambda, which lets one case succeed and another throw when the API
 * is read.
 */
package app.data

import android.app.Application
import api.ApiProvider
import app.chain.Session
import app.util.IncidentSources
import com.evmelin.android.ui.incidentdetails.details.alerts.AlertsAction
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.wrappers.AlertsWrapper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.SessionRepository

/**
 * The incident's alerts pages (SessionRepository): the asked offset and a page of 25 go to the API
 * and the page comes back Loaded; a failing API, even one that can't be built, ends as Failure,
 * never as an error of the stream.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncidentAlertsPageTest {

    /**
     * Trampoline runs each step on the calling thread, so assertValues needs no waiting.
     */
    private val sources = object : IncidentSources {
        override fun getPrimarySource() = Schedulers.trampoline()
        override fun getSecondarySource() = Schedulers.trampoline()
        override fun getTertiarySource() = Schedulers.trampoline()
    }

    /**
     * The api getter calls the lambda on each read, so a throwing lambda stands for an API that
     * can't be obtained. authApi throws on any access.
     */
    private fun provider(api: () -> PagerDutyApi) = object : ApiProvider {
        override val api: PagerDutyApi get() = api()
        override var session: Session? = null
        override val authApi: AuthApi get() = throw UnsupportedOperationException()
        override fun clear() = Unit
    }

    @Test
    fun pageIsLoadedAndAnyFailureBecomesFailure() {
        val asked = mutableListOf<Any?>()
        val page = AlertsWrapper.Builder().setAlerts(emptyList()).setOffset(25).setLimit(25).setMore(true).build()
        // Only getAlerts is answered, with a fixed page. Any other API method throws with its own
        // name, so the test notices a call it did not expect.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PagerDutyApi::class.java)) { _, method, args ->
            if (method.name == "getAlerts") {
                // Records argument positions 0, 3 and 4: the incident id passed in, and the two
                // page numbers.
                asked.addAll(listOf(args[0], args[3], args[4]))
                Observable.just(page)
            } else throw UnsupportedOperationException(method.name)
        } as PagerDutyApi

        val loaded = SessionRepository(provider { api }, sources).fetchAlerts("P1", 25).test()
        loaded.assertValues(AlertsAction.Loaded(page)).assertNoErrors().assertComplete()
        assertEquals(listOf<Any?>("P1", 25, 25), asked)

        // The NullPointerException from the provider must end as a single Failure value and a
        // normal completion, not a stream error.
        SessionRepository(provider { throw NullPointerException("nobody signed in") }, sources)
            .fetchAlerts("P1", 0).test()
            .assertValues(AlertsAction.Failure).assertNoErrors().assertComplete()
    }
}
