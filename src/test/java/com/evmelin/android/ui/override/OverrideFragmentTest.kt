/*
 * Drives the schedule override form inside a Robolectric activity, with its dependencies supplied
 * through the test application's injector. The application's inject hook is set before the
 * fragment is added, so the fragment is injected with a session provider, feature flags, event
 * relay, view model factory and UTC time zone built here. The API is a dynamic proxy that answers
 * only createScheduleOverride and records its first argument. Both schedulers are trampolines, so
 * the save completes synchronously. The test reads the default duration, saves through the menu
 * and the confirmation dialog, then checks the recorded schedule id and that the fragment is no
 * longer added.
 */
package com.evmelin.android.ui.override

import android.app.AlertDialog
import android.app.Application
import android.os.Looper
import android.view.MenuInflater
import androidx.fragment.app.FragmentActivity
import app.links.EventRelay
import app.links.SessionProvider
import app.overrides.OverrideViewModel
import app.remoteconfig.FeatureFlags
import app.util.SchedulerProvider
import com.evmelin.android.navigation.FragmentNavigator
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.wrappers.ScheduleOverrideWrapper
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowDialog

/** The override form opened without the optional dates and shift, as newInstance allows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OverrideFragmentTest.TestApp::class)
class OverrideFragmentTest {

    /**
     * Application named by the config; its androidInjector forwards every injection request to the
     * replaceable inject lambda, which does nothing until a test assigns it.
     */
    class TestApp : Application(), HasAndroidInjector {
        var inject: (Any) -> Unit = {}
        override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { inject(it) }
    }

    @Test
    fun withoutDatesItStartsNowForAnHourAndASavedOverrideGoesBack() {
        val saved = mutableListOf<String>()
        // Any API method other than createScheduleOverride throws, so an unexpected call fails the
        // test. Each create call records its first argument in saved and returns a wrapper built
        // with no fields as a one-item Observable.
        val api = Proxy.newProxyInstance(PagerDutyApi::class.java.classLoader, arrayOf(PagerDutyApi::class.java)) { _, m, args ->
            if (m.name != "createScheduleOverride") throw UnsupportedOperationException(m.name)
            saved += args[0] as String
            Observable.just(ScheduleOverrideWrapper.Builder().build())
        } as PagerDutyApi
        // Trampoline schedulers run work on the calling thread, so the save's subscribe and
        // observe steps finish without any background thread.
        val schedulers = object : SchedulerProvider() {
            override fun io() = Schedulers.trampoline()
            override fun mainThread() = Schedulers.trampoline()
        }
        val me = User.Builder().setId("ME").setName("Me").build()
        val app = org.robolectric.RuntimeEnvironment.getApplication() as TestApp
        // Must be assigned before the transaction below runs, so the fragment finds these fields
        // filled when it is injected. Any other injected object fails the cast, and the feature
        // flag proxy answers false to every boolean method and null to the rest.
        app.inject = { f ->
            f as OverrideFragment
            f.currentUserManager = Proxy.newProxyInstance(SessionProvider::class.java.classLoader, arrayOf(SessionProvider::class.java)) { _, m, _ ->
                if (m.name == "getUser") me else throw UnsupportedOperationException(m.name)
            } as SessionProvider
            f.fragmentNavigator = FragmentNavigator(f)
            f.featureFlags = Proxy.newProxyInstance(FeatureFlags::class.java.classLoader, arrayOf(FeatureFlags::class.java)) { _, m, _ ->
                if (m.returnType == Boolean::class.javaPrimitiveType) false else null
            } as FeatureFlags
            f.rxBus = EventRelay()
            f.viewModelFactory = OverrideViewModel.OverrideViewModelFactory(scheduling.overrides.ScheduleOverrideUseCase(api, schedulers))
            f.timeZone = DateTimeZone.UTC
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Sets the app theme on the plain FragmentActivity before the fragment's views are
        // inflated.
        activity.setTheme(com.evmelin.android.R.style.AppTheme)
        // Schedule id S1 with all five optional arguments null: no start, end or shift is given.
        val fragment = OverrideFragment.newInstance("S1", null, null, null, null, null)
        // The commit is asynchronous; idling the main looper afterwards runs the transaction and
        // the fragment's setup before the duration is read.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()

        // With no dates given, the form shows a default span of one hour.
        assertEquals("1 hour", fragment.durationTextView.text.toString())

        // RoboMenu collects the items the fragment inflates without a real toolbar. Item 0 is
        // taken as the save action, and its confirmation dialog is accepted with the positive
        // button.
        val menu = RoboMenu(activity)
        fragment.onCreateOptionsMenu(menu, MenuInflater(activity))
        fragment.onOptionsItemSelected(menu.getItem(0))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the click, which includes the save and leaving the form.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one create call was made, and it carried the schedule id passed to newInstance.
        assertEquals(listOf("S1"), saved)
        assertFalse(fragment.isAdded)
    }
}
