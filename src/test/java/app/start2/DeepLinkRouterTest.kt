/*
 * Builds a DeepLinkRouter from real parts and checks the outcomes it settles locally, with every
 * server-facing dependency set up to throw. Collaborators that a branch must not touch are proxies
 * from unused, whose calls throw with the method's name. A test that strays into a fetch, an
 * account lookup or the resolver therefore fails loudly. The shared launchState flow lets a test
 * mark the launch as loaded before it resolves a link. resolve wraps the suspending router call in
 * runBlocking and uses LaunchType.x as the role unless told otherwise.
 */
package app.start2

import android.net.Uri
import api.ApiProvider
import account.sync.AccountStateLoader
import account.sync.AccountStateSource
import app.api.client.ResourceFetcher
import app.deeplink2.DeepLinkTarget.IncidentTarget
import app.deeplink2.ParsedLink
import app.deeplink3.DeepLinkRouter
import app.deeplink3.Destination
import app.deeplink3.Route
import app.factory3.EventFilter
import app.factory3.ItemSetMatcher
import app.factory3.RuleChecker
import app.launch.mapping.LaunchConfig
import app.launch.mapping.LaunchState
import app.launch.model.LaunchType
import app.lifecycle.flow.Result
import app.links.SessionProvider
import app.lookup2.Resolver
import app.main.di.DataLoader
import app.remoteconfig.FeatureFlags2
import app.remoteconfig.RemoteConfigSource
import app.remoteconfig.ResourceKey
import app.util.IncidentSources
import com.evmelin.android.R
import com.evmelin.android.feature.main.view.ui.MainActivity
import com.evmelin.android.ui.incidentdetails.details.IncidentTab
import enums.Mapper
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import page.LocalPageSource
import ui.messages.Message

/**
 * The deep-link router's branches that need no server: trusted hosts follow the additional-hosts
 * flag, restricted roles only reach settings, paths pick their screen, and schedules open without a
 * fetch once the launch configuration (and so the permission) has loaded. The hidden keys the router
 * compares with come back unchanged, so the links below are spelled with them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkRouterTest {

    /**
     * Every method of the proxy throws UnsupportedOperationException carrying the method's name,
     * and that includes toString and equals. The reified T supplies the interface class from the
     * call site; Proxy accepts only interface types here.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as T

    /**
     * getBoolean is true only when additionalHosts is set and the key is ADDITIONAL_HOSTS_ENABLED,
     * so every other boolean flag reads false.
     */
    private fun flags(additionalHosts: Boolean) = FeatureFlags2(
        object : RemoteConfigSource {
            override fun setDefaults() = Unit
            override fun getBoolean(key: ResourceKey) = additionalHosts && key == ResourceKey.ADDITIONAL_HOSTS_ENABLED
            override fun getString(key: ResourceKey) = ""
            override fun fetchAndApply(languageKey: String, countryKey: String) = Unit
        },
        RuntimeEnvironment.getApplication().getSharedPreferences("deeplink-test", 0),
    )

    /**
     * Shared by every router this test instance builds and handed to the rule checker as the page
     * source's state, so setting it changes what the checker sees.
     */
    private val launchState = MutableStateFlow<LaunchState>(LaunchState.Empty)

    /**
     * Only the flags differ between routers; all other parts are built the same way every time.
     */
    private fun router(additionalHosts: Boolean = false): DeepLinkRouter {
        val flags = flags(additionalHosts)
        // Trampoline schedulers run queued work on the calling thread, so any reactive step
        // finishes inside resolve.
        val sources = object : IncidentSources {
            override fun getPrimarySource() = Schedulers.trampoline()
            override fun getSecondarySource() = Schedulers.trampoline()
            override fun getTertiarySource() = Schedulers.trampoline()
        }
        // Constructed without running its lifecycle; it only serves as the data loader's activity
        // argument.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        // Load and refresh throw, so no branch under test may fetch pages; only state is read.
        val pages = object : LocalPageSource {
            override val state = launchState
            override fun clear() = Unit
            override suspend fun load(endpoint: app.link.Endpoint): Result<Any> = throw UnsupportedOperationException()
            override suspend fun refresh(endpoint: app.link.Endpoint): Result<Any> = throw UnsupportedOperationException()
        }
        // The resolver and session provider are throwing proxies and the account mapper throws,
        // which leaves the checker only the page state and the item matcher to work with.
        val checker = RuleChecker(
            unused<Resolver>(),
            pages,
            AccountStateLoader(AccountStateSource(unused<SessionProvider>(), object : Mapper<Any?, Any?> {
                override fun map(input: Any?) = throw UnsupportedOperationException()
            })),
            ItemSetMatcher(),
        )
        // The resource fetcher sits on a data loader whose API provider is a throwing proxy, so
        // any branch that fetches fails the test. The validator and the router share one flags
        // instance.
        return DeepLinkRouter(
            ResourceFetcher(DataLoader(unused<ApiProvider>(), activity, sources)),
            DeepLinkRouter.UriValidator(flags),
            flags,
            checker,
        )
    }

    /**
     * Only the role varies; the other link fields stay fixed.
     */
    private fun link(role: LaunchType) = ParsedLink("me", "host", role, null, emptyList())

    private fun resolve(router: DeepLinkRouter, uri: String, role: LaunchType = LaunchType.x) =
        runBlocking { router.resolve(Uri.parse(uri), link(role)) }

    @Test
    fun trustedHostsFollowTheAdditionalHostsFlag() {
        // The same URI is untrusted with the flag off and trusted with it on, so only the flag
        // decides.
        val uri = Uri.parse("https://jitmjituexample/jit9")
        assertFalse(DeepLinkRouter.UriValidator(flags(false)).isTrustedHost(uri))
        assertTrue(DeepLinkRouter.UriValidator(flags(true)).isTrustedHost(uri))
        // A supported first segment on a known domain is a supported link unless the host is trusted.
        val known = Uri.parse("https://jitA.example/jit9/x")
        assertTrue(DeepLinkRouter.UriValidator(flags(false)).isSupportedLink(known))
        // A different first segment, or no path segment at all, makes the link unsupported on the
        // same domain.
        assertFalse(DeepLinkRouter.UriValidator(flags(false)).isSupportedLink(Uri.parse("https://jitA.example/other")))
        assertFalse(DeepLinkRouter.UriValidator(flags(false)).isSupportedLink(Uri.parse("https://jitA.example")))
    }

    @Test
    fun restrictedRolesOnlyReachSettingsAndOtherLinksAreRefused() {
        val router = router()
        // For a restricted role this link resolves to the Settings model.
        val settings = resolve(router, "https://jitA.example/jitd/x", LaunchType.RESTRICTED) as Result.Success
        assertSame(IncidentTarget.Settings, (settings.value as Destination.ModelDestination).model)
        // A different link for the same role fails, and the failure value is a screen route whose
        // label is the invalid-URL text.
        val refused = resolve(router, "https://jitA.example/jith8/PABC", LaunchType.RESTRICTED) as Result.Failure
        val route = refused.failure as Route.ScreenRoute.ScreenRouteWithSource
        assertEquals(Message.ResourceText(R.string.invalid_url), route.label)
        // The same link for a named role is resolved.
        assertTrue(resolve(router, "https://jitA.example/jith8", LaunchType.x) is Result.Success)
    }

    @Test
    fun pathsPickTheirScreen() {
        val router = router()
        // A bare domain with no path gives the shared default destination instance.
        assertSame(Destination.DefaultDestination, (resolve(router, "https://jitA.example") as Result.Success).value)
        val dashboard = resolve(router, "https://jitA.example/jith8") as Result.Success
        assertSame(IncidentTarget.Dashboard, (dashboard.value as Destination.ModelDestination).model)
        // The incident id is upper-cased: p1x2 in the link becomes P1X2 in the target, with the
        // triage tab taken from the path.
        val triage = resolve(router, "https://jitA.example/jithu/jitht/p1x2") as Result.Success
        val tab = (triage.value as Destination.ModelDestination).model as IncidentTarget.IncidentTabLink
        assertEquals("P1X2", tab.incidentId)
        assertEquals(IncidentTab.TRIAGE, tab.tab)
        // An unrecognised path is not refused; it resolves to a URI destination holding the parsed
        // URI unchanged.
        val other = resolve(router, "https://jitA.example/somewhere/else") as Result.Success
        assertEquals(Uri.parse("https://jitA.example/somewhere/else"), (other.value as Destination.UriDestination).uri)
    }

    @Test
    fun schedulesOpenWithoutAFetchOnceThePermissionHolds() {
        val router = router()
        // Set before resolve so the checker sees a loaded launch configuration; the page source's
        // load would throw if the router asked it for one.
        launchState.value = LaunchState.Loaded(LaunchConfig(LaunchConfig.LaunchDetails("me", "Me", "me")))
        val schedule = resolve(router, "https://jitA.example/jithy/S1") as Result.Success
        val target = (schedule.value as Destination.ModelDestination).model as IncidentTarget.Integration
        // The id is kept as written, and the target's label is the integrations string resource.
        assertEquals("S1", target.integrationId)
        assertEquals(Message.ResourceText(R.string.integrations), target.integration)
    }
}
