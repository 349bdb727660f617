package app.oncall

import android.os.Looper
import api.ApiProvider
import app.chain.Session
import app.invocations.AutomationActionRepository
import app.oncalls2.OnCallFetcher
import app.util.IncidentSourcesImpl
import app.util.SchedulerProvider
import com.evmelin.android.ui.incidentdetails.automationactions.details.AutomationActionDetailsLoader
import com.evmelin.android.ui.incidentdetails.automationactions.details.DetailsAction
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.v2.api.PagerDutyApi
import io.reactivex.Observable
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With nobody signed in the API lookup itself throws. The loads that promise a failure through
 * their stream (the on-call tab's shifts, an automation action's details and output) must hand
 * that failure on as a value or an error of the stream, not throw while it is built.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignedOutLoadsTest {

    private val signedOut = object : ApiProvider {
        override val api: PagerDutyApi get() = throw IllegalStateException("no account")
        override var session: Session? = null
        override val authApi: AuthApi get() = throw IllegalStateException("no account")
        override fun clear() = Unit
    }

    @Test
    fun eachLoadFailsThroughItsStream() {
        val now = DateTime.now()
        val shifts = OnCallFetcher(signedOut).fetchOnCalls("U1", now, now.plusDays(1), 0, 50) as Observable<*>
        assertEquals("no account", shifts.test().await().errors().single().message)

        val details = AutomationActionDetailsLoader(signedOut, SchedulerProvider()).loadDetails("A1").blockingFirst()
        assertSame(DetailsAction.ErrorAction, details)

        val output = AutomationActionRepository(signedOut, IncidentSourcesImpl()).observeInvocation("I1").test()
        repeat(50) {
            if (output.valueCount() > 0) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        output.assertValue(AutomationActionRepository.InvocationState.Failed)
    }
}
