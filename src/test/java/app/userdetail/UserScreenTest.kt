/*
 * Builds UserFragment's dependencies by hand and injects them through a host fragment before
 * adding the screen for user U1. Fakes stand in for the user fetcher, the on-call source and the
 * local page source, and proxy stubs cover the other interfaces. After the main looper idles, the
 * fetcher must have been asked once, for U1. Binding each adapter position with a holder of that
 * position's view type must yield the user, the contact method and the shift as name and
 * description pairs.
 */
package app.userdetail

import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.factory3.ItemSetMatcher
import app.factory3.RuleChecker
import app.launch.mapping.LaunchState
import app.lifecycle.flow.Result
import app.link.Endpoint
import app.links.AccountRepository
import app.lookup2.Resolver
import app.nav.args.UserFetcher
import app.oncalls2.OnCallSource
import app.remoteconfig.FeatureFlags
import app.util.IncidentSources
import app.util.SchedulerProvider
import account.sync.AccountStateLoader
import account.sync.AccountStateSource
import com.evmelin.android.R
import com.evmelin.android.navigation.FragmentNavigator
import com.evmelin.android.ui.user.UserAdapter
import com.evmelin.android.ui.user.UserFragment
import com.evmelin.android.ui.user.details.UserDetailsPresenter
import com.evmelin.android.ui.user.details.UserDetailsRepository
import com.evmelin.android.ui.user.details.UserDetailsViewModel
import com.evmelin.api.v2.resources.EmailContactMethod
import com.evmelin.api.v2.resources.EscalationPolicy
import com.evmelin.api.v2.resources.OnCall
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.wrappers.AggUserWrapper
import com.evmelin.api.v2.wrappers.OnCallsWrapper
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.Observable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The user screen (UserFragment with its view model, presenter and adapter) loads the user it was
 * opened for and lists the user, the contact methods and the on-call shifts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserScreenTest {

    /** Hosts the screen and injects it, as the app's component does, over fake user and on-call sources. */
    class Host : Fragment(), HasAndroidInjector {
        /**
         * This must be assigned before the screen is added, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var injector: AndroidInjector<Any>
        override fun androidInjector(): AndroidInjector<Any> = injector
        /**
         * The container id lets the child transaction place the screen inside this host.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = CONTAINER }
    }

    /**
     * Builds a proxy for interface T. Primitive boolean methods return false, String methods
     * return an empty string, and every other method returns null. A called method whose return
     * type is another primitive would fail when null is unboxed, so this suits only interfaces
     * whose used methods return those types or objects.
     */
    private inline fun <reified T> stub(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        when (method.returnType) {
            // Boolean.TYPE is the primitive boolean class; methods returning the Boolean wrapper
            // fall to null.
            java.lang.Boolean.TYPE -> false
            String::class.java -> ""
            else -> null
        }
    } as T

    @Test
    fun theUserScreenLoadsTheRequestedUserAndListsTheirContactMethodsAndShifts() {
        val requested = mutableListOf<String>()
        val user = User.Builder().setId("U1").setName("Ann Example").setEmail("ann@example.com")
            .setContactMethods(listOf(EmailContactMethod.Builder().setId("C1").setLabel("Work").setAddress("ann@work.example").build()))
            .setNotificationRules(listOf())
            .build()
        // The shift is at level 1 and starts a day ahead; its expected row is the policy summary
        // with "Level 1".
        val shift = OnCall.Builder().setEscalationLevel(1).setStart(DateTime.now().plusDays(1))
            .setEscalationPolicy(EscalationPolicy.Builder().setId("EP1").setSummary("Checkout policy").build())
            .build()
        // Records every requested id, so the test can prove exactly one fetch happened.
        val fetcher = object : UserFetcher {
            override fun fetchUserLegacy(userId: String): Observable<AggUserWrapper> {
                requested.add(userId)
                return Observable.just(AggUserWrapper(user))
            }
        }
        // Ignores the time window and paging arguments and always returns the one shift.
        val onCalls = object : OnCallSource {
            override fun fetchOnCalls(userId: String, since: DateTime, until: DateTime, offset: Int, limit: Int): Observable<*> =
                Observable.just(OnCallsWrapper.Builder().setOnCalls(listOf(shift)).build())
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // One AccountRepository over the default shared preferences serves as both the factory's
        // session and currentUserManager.
        val session = AccountRepository(PreferenceManager.getDefaultSharedPreferences(activity))
        val flags = stub<FeatureFlags>()
        // load and refresh throw, so any page load during this test surfaces as an error. state
        // stays Idle.
        val pages = object : page.LocalPageSource {
            override val state: StateFlow<LaunchState> = MutableStateFlow(LaunchState.Idle)
            override fun clear() {}
            override suspend fun load(endpoint: Endpoint): Result<Any> = throw UnsupportedOperationException()
            override suspend fun refresh(endpoint: Endpoint): Result<Any> = throw UnsupportedOperationException()
        }
        val rules = RuleChecker(stub<Resolver>(), pages, AccountStateLoader(AccountStateSource(session, stub())), ItemSetMatcher())
        val host = Host()
        host.injector = AndroidInjector { instance ->
            val screen = instance as UserFragment
            // The repository combines the two fakes, and the factory adds the session, flags and
            // rule checker.
            screen.factory = UserDetailsViewModel.UserDetailsViewModelFactory(UserDetailsRepository(fetcher, onCalls), session, flags, rules)
            screen.fragmentNavigator = FragmentNavigator(screen)
            screen.currentUserManager = session
            // The default SchedulerProvider is used here; the looper idle below lets the
            // main-thread parts complete.
            screen.schedulerProvider = SchedulerProvider()
            screen.incidentSources = stub<IncidentSources>()
            screen.accountAbilitiesProvider = flags
            screen.viewBinder = UserDetailsPresenter()
        }
        // The host must be attached first, so the screen can find its injector when it is added as
        // a child.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val screen = UserFragment.newInstance("U1")
        host.childFragmentManager.beginTransaction().add(CONTAINER, screen).commitNow()
        // Drains the main looper so the fetched user and shifts reach the adapter before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one request, for U1, the id given to newInstance.
        assertEquals(listOf("U1"), requested)
        val list = screen.binding!!.recyclerView
        assertEquals(View.VISIBLE, list.visibility)
        val adapter = list.adapter as UserAdapter
        // Uses getItemViewType for each position because the adapter mixes row kinds. Every kind
        // must have name and description TextViews, or findViewById returns null and `!!` throws.
        val rows = (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.name)!!.text.toString() to
                holder.itemView.findViewById<TextView>(R.id.description)!!.text.toString()
        }
        // The user's own row comes first, as name with email.
        assertEquals("Ann Example" to "ann@example.com", rows.first())
        assertTrue(rows.toString(), ("Work" to "ann@work.example") in rows)
        assertTrue(rows.toString(), ("Checkout policy" to "Level 1") in rows)
    }

    private companion object {
        /**
         * The fixed id shared by Host's FrameLayout and the child transaction that adds the
         * screen.
         */
        const val CONTAINER = 0x7f0a7001
    }
}
