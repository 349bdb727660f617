/*
 * Checks pieces of app start-up in isolation under Robolectric, each test building only the
 * objects it examines. One test's own Config swaps in InjectingApplication, whose list of injected
 * targets and null switch let that test see whether injection happened at all. The network
 * module's client builder is fed flags backed by FixedRemoteConfig, so whether the interceptor is
 * on depends only on the keys that config is handed.
 */
package app.injection

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.content.pm.ApplicationInfo
import app.di4.NetworkModule
import app.links.LinkConfig
import app.receiver2.ConnectivityReceiver
import app.remoteconfig.FeatureFlags2
import app.remoteconfig.RemoteConfigSource
import app.remoteconfig.ResourceKey
import interceptor.NetworkInterceptor
import okhttp3.Interceptor
import dagger.android.AndroidInjector
import injection.HasInjector
import injection.InjectorHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start path's own rules: the component builder's requirement, the connectivity receiver the
 * session listens to, how InjectorHelper finds an injector, and the API clients' logging and
 * interceptors.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartWiringTest {

    @Test
    fun componentBuilderRequiresTheApplication() {
        try {
            // Calling build without first supplying the application is expected to throw
            // IllegalStateException; the empty catch counts as passing.
            DaggerAppComponent.appComponent().build()
            fail("build() without application(...) must fail")
        } catch (expected: IllegalStateException) {
        }
    }

    @Test
    fun connectivityReceiverPublishesTheStateReadOnEachBroadcast() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val receiver = ConnectivityReceiver()
        val states = receiver.connectivityObservable.test()

        // The shadowed connectivity service starts with an active connected network, so the first
        // read is true.
        assertTrue(receiver.isConnected(context))
        // Each broadcast makes the receiver read the state again and publish it; the two values
        // checked below come from these two calls.
        receiver.onReceive(context, Intent(ConnectivityManager.CONNECTIVITY_ACTION))

        // No active network reads as disconnected.
        shadowOf(manager).setActiveNetworkInfo(null)
        assertFalse(receiver.isConnected(context))
        receiver.onReceive(context, Intent(ConnectivityManager.CONNECTIVITY_ACTION))

        states.assertValues(true, false)
        // A late subscriber gets the last state first.
        receiver.connectivityObservable.test().assertValues(false)
    }

    @Test
    fun injectActivityNeedsAnApplicationWithAnInjector() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        try {
            // The plain Application used here does not implement HasInjector, so the lookup finds
            // no injector and throws.
            InjectorHelper.injectActivity(activity)
            fail("an Application without HasInjector must be rejected")
        } catch (expected: RuntimeException) {
        }
    }

    @Test
    @Config(application = InjectingApplication::class)
    fun injectActivityUsesTheApplicationsInjector() {
        val app = RuntimeEnvironment.getApplication() as InjectingApplication
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        InjectorHelper.injectActivity(activity)
        // The application's injector recorded exactly this activity, once.
        assertSame(activity, app.injected.single())

        // A null injector is rejected before anything is injected (the check's message is a hidden
        // string, so the exception type is the check's, not fixed here).
        app.returnNull = true
        try {
            InjectorHelper.injectActivity(activity)
            fail("a null injector must be rejected")
        } catch (expected: RuntimeException) {
        }
        // Still one recorded injection, so the rejected call injected nothing.
        assertEquals(1, app.injected.size)
    }

    @Test
    fun apiClientsLogOnlyInDebuggableBuilds() {
        val context = RuntimeEnvironment.getApplication()
        val config = LinkConfig(context)
        // Setting the debuggable bit makes isSecure false, and clearing it with the inverted mask
        // makes it true, so isSecure is the opposite of that bit.
        context.applicationInfo.flags = context.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        assertFalse(config.isSecure())
        // Read on each call: the same config follows the flag.
        context.applicationInfo.flags = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        assertTrue(config.isSecure())
    }

    @Test
    fun httpClientAddsTheNetworkInterceptorBeforeLoggingOnlyWhenTheFlagIsOn() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("wiring", Context.MODE_PRIVATE)
        // A pass-through interceptor that is checked only by identity.
        val logging = Interceptor { chain -> chain.proceed(chain.request()) }
        val module = NetworkModule()

        // Only NETWORK_INTERCEPTOR_ENABLED is turned on in this config.
        val on = module.createHttpClient(logging,
            FeatureFlags2(FixedRemoteConfig(setOf(ResourceKey.NETWORK_INTERCEPTOR_ENABLED)), prefs))
        assertEquals(2, on.interceptors.size)
        // Order matters: the network interceptor comes first and the given logging interceptor
        // second.
        assertTrue(on.interceptors[0] is NetworkInterceptor)
        assertSame(logging, on.interceptors[1])

        val off = module.createHttpClient(logging, FeatureFlags2(FixedRemoteConfig(emptySet()), prefs))
        // With the flag off, the client holds the logging interceptor alone.
        assertEquals(listOf(logging), off.interceptors)
    }
}

/** Remote config that turns on only the keys it is given. */
private class FixedRemoteConfig(private val on: Set<ResourceKey>) : RemoteConfigSource {
    /**
     * Setting defaults and fetching do nothing, so the flags read only the fixed set.
     */
    override fun setDefaults() {}
    override fun getBoolean(key: ResourceKey) = key in on
    override fun getString(key: ResourceKey) = ""
    override fun fetchAndApply(languageKey: String, countryKey: String) {}
}

/**
 * Installed as the application by one test's Config; injected records each target the injector
 * receives, and returnNull makes getInjector answer null.
 */
class InjectingApplication : Application(), HasInjector {
    val injected = mutableListOf<Any>()
    var returnNull = false

    override fun getInjector(): AndroidInjector<Any>? =
        if (returnNull) null else AndroidInjector { injected += it }
}
