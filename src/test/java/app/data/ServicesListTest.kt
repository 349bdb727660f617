/*
 * Calls fetchServicesSummary with an ApiProvider whose api and authApi getters throw, as they do
 * with no account, and with trampoline schedulers, so the whole stream runs inside test(). The
 * stream must complete without an error and emit exactly RefreshAction, then ClearAction.
 */
package app.data

import android.app.Application
import api.ApiProvider
import app.chain.Session
import app.data2.ServicesSummaryRepository
import app.listing.ListAction
import app.services2.ServiceGateway
import app.util.IncidentSources
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.v2.api.PagerDutyApi
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The services list stream never ends in an error: with no signed-in account (the API can't be
 * built) it still starts with the refresh action and ends with one clear action.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServicesListTest {

    /**
     * Both getters throw NullPointerException on every access, so any step that reaches for the
     * API fails at that point. session starts null and clear does nothing.
     */
    private val noAccount = object : ApiProvider {
        override val api: PagerDutyApi get() = throw NullPointerException("no account")
        override var session: Session? = null
        override val authApi: AuthApi get() = throw NullPointerException("no account")
        override fun clear() = Unit
    }

    private val sources = object : IncidentSources {
        override fun getPrimarySource(): Scheduler = Schedulers.trampoline()
        override fun getSecondarySource(): Scheduler = Schedulers.trampoline()
        override fun getTertiarySource(): Scheduler = Schedulers.trampoline()
    }

    @Test
    fun aMissingApiBecomesAClearAction() {
        val observer = ServicesSummaryRepository(ServiceGateway(noAccount), sources)
            .fetchServicesSummary(null, null, null, false)
            .test()
        observer.assertNoErrors().assertComplete()
        // values() lists emissions in order, so this fixes both the count (two) and which action
        // comes first.
        assertEquals(listOf(ListAction.RefreshAction, ListAction.ClearAction), observer.values())
    }
}
