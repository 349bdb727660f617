/*
 * Shows AccountsFragment in a plain AppCompatActivity whose application injects it by hand. One
 * saved account appears as one list row. The add button starts AuthActivity for a result and
 * disables itself, and a cancelled result enables it again and ends the login events with
 * Finished. The test App builds every repository over the same preferences file the test writes
 * into, so the fragment finds the saved account.
 */
package app.workflows

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import accounts.AccountProvider
import app.links.AuthClientConfig
import app.links.EventRelay
import app.util.SchedulerProvider
import com.evmelin.android.R
import com.evmelin.android.data.domain.LoginEvent
import com.evmelin.android.data.services.AccountRepository
import com.evmelin.android.data.services.CurrentUserManager
import com.evmelin.android.feature.auth.view.ui.AuthActivity
import com.evmelin.android.ui.accounts.AccountsFragment
import com.evmelin.android.ui.accounts.AccountsListInjector
import com.evmelin.api.common.EnvironmentSettings
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The accounts list shows the account signed in on this device; adding one opens the sign-in
 * screen (AuthActivity) for the region the app is set to, and a sign-in that ends without an
 * account ends the login (the add button works again, the login state is Finished).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountsListTest.App::class)
class AccountsListTest {

    /**
     * Implementing HasAndroidInjector means the fragment's dagger injection is served by
     * androidInjector below rather than by a generated component.
     */
    class App : Application(), HasAndroidInjector {
        /**
         * Lazy, so the preferences are opened only once the application exists; the test saves its
         * account through this same instance.
         */
        val signIns by lazy { app.links.AccountRepository(getSharedPreferences("accounts-test", Context.MODE_PRIVATE)) }
        /**
         * One relay for the application: the injector hands it to the fragment and also sets it as
         * loginEvents, so both share one stream.
         */
        val relay = EventRelay()

        override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { fragment ->
            fragment as AccountsFragment
            val prefs = getSharedPreferences("accounts-test", Context.MODE_PRIVATE)
            val accounts = AccountRepository(prefs, signIns, AuthClientConfig(this))
            val current = CurrentUserManager(signIns, accounts)
            AccountsListInjector.inject(fragment, accounts, current, relay, SchedulerProvider(), prefs)
            fragment.environmentSettings = EnvironmentSettings()
            fragment.loginEvents = relay
            fragment.currentUserManager = current
        }
    }

    @Test
    fun theSignedInAccountIsListedAndAddingOneOpensTheSignInScreen() {
        val application = org.robolectric.RuntimeEnvironment.getApplication() as App
        // The account is saved before the fragment is created, so the fragment's first load
        // already lists it.
        application.signIns.saveAccount(
            application.signIns.createRequest("user", "access", "refresh", AccountProvider("default", "localhost"), "android", "code")
                .let { app.model8.OnCallRequest.OnCallRequestBuilder(it).setShiftId("U1").build() }
        )
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // Material widgets inflate only under a MaterialComponents theme, and the theme has to be
        // set before setup() creates the activity's window.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_DarkActionBar)
        val activity = controller.setup().get()
        val screen = AccountsFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Runs the work posted to the main looper, so the list adapter has its items before they
        // are counted.
        shadowOf(Looper.getMainLooper()).idle()

        val list = screen.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.accounts_list)!!
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(1, list.adapter!!.itemCount)

        val states = mutableListOf<LoginEvent>()
        screen.loginStateObservable.subscribe { states += it }
        val add = screen.requireView().findViewById<View>(R.id.add_new_account_fab)!!
        add.performClick()
        // Robolectric records activities started for a result instead of launching them, which
        // lets the test read the intent.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthActivity::class.java.name, started.intent.component!!.className)
        assertFalse(add.isEnabled)

        // Sends a cancelled result with no data back through the activity to the fragment: a
        // sign-in that ends without an account.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(add.isEnabled)
        assertEquals(LoginEvent.Finished, states.last())
    }
}
