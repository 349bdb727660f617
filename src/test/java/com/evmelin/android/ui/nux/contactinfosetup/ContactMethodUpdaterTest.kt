/*
 * Runs ContactMethodUpdater against an API whose every call fails with an IOException. The
 * returned stream must emit exactly one value and no error. That value is a ContactMethodSelected
 * action whose contact method carries an error. A dynamic proxy stands in for the whole API
 * interface, an anonymous provider exposes it, and computation work runs on the trampoline
 * scheduler.
 */
package com.evmelin.android.ui.nux.contactinfosetup

import app.util.SchedulerProvider
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.wrappers.ContactMethodWrapper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A failed contact method update still ends in one action that carries an error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactMethodUpdaterTest {

    @Test
    fun aNetworkFailureGivesAContactMethodSelectedWithAnError() {
        // Every method of the proxy returns the same failing Observable whatever its name or
        // arguments, so any call the updater makes fails.
        val pagerDuty = Proxy.newProxyInstance(PagerDutyApi::class.java.classLoader, arrayOf(PagerDutyApi::class.java)) { _, _, _ ->
            Observable.error<ContactMethodWrapper>(IOException("timeout"))
        } as PagerDutyApi
        val provider = object : api.ApiProvider {
            override val api = pagerDuty
            override var session: app.chain.Session? = null
            // authApi throws when read, so the test also fails if the update reaches for it.
            override val authApi: com.evmelin.api.auth.AuthApi get() = throw UnsupportedOperationException()
            override fun clear() {}
        }
        val schedulers = object : SchedulerProvider() {
            // Trampoline runs work on the calling thread, so test() has the result at once. Only
            // computation is overridden.
            override fun computation() = Schedulers.trampoline()
        }

        val observer = ContactMethodUpdater(provider, schedulers)
            .updateContactMethod("U1", "C1", ContactMethodWrapper.Builder().build())
            .test()

        // No error plus one value means the failure was turned into an action instead of ending
        // the stream.
        observer.assertNoErrors().assertValueCount(1)
        val action = observer.values().single() as ContactInfoSetupAction.ContactMethodSelected
        assertNotNull(action.contactMethod.error)
    }
}
