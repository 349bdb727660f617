/*
 * Exercises small routing and loading pieces one at a time, and no test shares state with another.
 * The action router chooses between settings and a service target by role. A failed name
 * resolution carries a route as its failure value. The launch info repository turns API responses
 * into results, detail arguments are parsed from a bundle, and role names map back to roles. The
 * repository sits on a fake API lookup that checks it is asked for this test's endpoint, and it
 * uses an unconfined dispatcher, so ping starts on the calling thread.
 */
package app.start2

import android.os.Bundle
import app.deeplink2.DeepLinkTarget
import app.deeplink2.ParsedLink
import app.deeplink3.ActionRouter
import app.deeplink3.Destination
import app.deeplink3.NameMapper
import app.deeplink3.Route
import app.launch.LaunchInfoRepository
import app.launch.mapping.StepMapper
import app.usersync.RoleMapper
import app.launch.mapping.LaunchConfig
import app.launch.model.LaunchType
import app.lifecycle.flow.Account2
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.link.Endpoint
import app.nav.DetailArgs
import com.evmelin.api.v2.api.launch.GetLaunchDto
import com.evmelin.api.v2.api.launch.LaunchApi
import com.haroldadmin.cnradapter.NetworkResponse
import enums.Mapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import links.LinkKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.messages.Message

/** Part start's link routing, launch loading and navigation arguments: the branches the screens rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LinkRoutingTest {

    private fun link(role: LaunchType) = ParsedLink("u1", "host", role, null, emptyList())

    @Test
    fun actionRouterOpensSettingsForTheUnnamedRoleAndAServiceOtherwise() {
        val router = ActionRouter()
        // Role G gets Settings, while x, the other role tried here, gets a service target.
        val settings = router.route(LinkKind.Screen, link(LaunchType.G)) as Result.Success
        assertSame(DeepLinkTarget.IncidentTarget.Settings, (settings.value as Destination.ModelDestination).model)
        val other = router.route(LinkKind.Screen, link(LaunchType.x)) as Result.Success
        assertTrue((other.value as Destination.ModelDestination).model is DeepLinkTarget.IncidentTarget.ServiceTarget)
    }

    @Test
    fun aFailedResolutionCarriesItsRouteAsTheFailure() {
        // NameMapper answers with a failure whose value is a success route, labelled with the raw
        // name and pointing at the default destination.
        val result = runBlocking { NameMapper().invoke("Ops") } as Result.Failure
        val route = result.failure as Route.ResultRoute.SuccessRoute
        assertEquals(Message.RawText("Ops"), route.label)
        assertSame(Destination.DefaultDestination, route.source)
        // Routes keep identity equality even though they are failures.
        assertFalse(route == Route.ResultRoute.SuccessRoute(Message.RawText("Ops"), Destination.DefaultDestination))
        // An error route exposes the text it was built with as its message.
        assertEquals("boom", Route.ResultRoute.ErrorRoute("boom", Destination.DefaultDestination).message)
    }

    /**
     * The converter below checks identity against dto and the lookup checks identity against
     * endpoint, so these exact instances must be the ones passed through.
     */
    private val endpoint = Endpoint("n", "t", "r", "s", "l")
    private val dto = GetLaunchDto(GetLaunchDto.UserDto("id", "name", "mail", null, null, "user", null))
    private val config = LaunchConfig(LaunchConfig.LaunchDetails("id", "name", "mail"))

    /**
     * Lets a test build a repository over either a working API or a lookup failure; the lookup
     * asserts that it receives the test's endpoint.
     */
    private fun repository(api: Result<LaunchApi>, converter: Mapper<GetLaunchDto, LaunchConfig>) =
        LaunchInfoRepository(
            object : Account2<Endpoint, LaunchApi> {
                override fun load(param: Endpoint): Result<LaunchApi> {
                    assertSame(endpoint, param)
                    return api
                }
            },
            converter,
            Dispatchers.Unconfined,
        )

    @Test
    fun launchInfoIsFetchedAndMappedAndEachFailurePassesThrough() {
        val api = object : LaunchApi {
            // A var, so the same API can answer with success first and with a network error later.
            var response: NetworkResponse<GetLaunchDto, Unit> = NetworkResponse.Success(dto, null)
            override suspend fun getLaunchInfo() = response
        }
        val converter = object : Mapper<GetLaunchDto, LaunchConfig> {
            override fun map(input: GetLaunchDto): LaunchConfig {
                // The repository must hand the response body on as the very same instance.
                assertSame(dto, input)
                return config
            }
        }
        assertEquals(Result.Success(config), runBlocking { repository(Result.Success(api), converter).ping(endpoint) })

        val lookupFailure = Failure.ExceptionBase(IllegalStateException("no api"))
        // A failed API lookup comes back as the result unchanged, with no request made.
        assertEquals(Result.Failure(lookupFailure), runBlocking { repository(Result.Failure(lookupFailure), converter).ping(endpoint) })

        val io = java.io.IOException("offline")
        api.response = NetworkResponse.NetworkError(io)
        // A network error response becomes a NetworkFailure carrying the same exception.
        val failed = runBlocking { repository(Result.Success(api), converter).ping(endpoint) } as Result.Failure
        assertEquals(Failure.NetworkFailure(io), failed.failure)
    }

    @Test
    fun detailArgsNeedThePrimaryTextAndLeaveTheRestOptional() {
        val keys = listOf("jRAjc", "jRAjq", "jRAjZ", "jJeV") // the hidden keys come back unchanged
        // Only the first and third keys are set, so the second and fourth fields come back null:
        // DetailArgs("P", null, "T", null).
        val bundle = Bundle().apply { putString(keys[0], "P"); putString(keys[2], "T") }
        val args = DetailArgs.fromBundle(bundle)
        assertEquals(DetailArgs("P", null, "T", null), args)
        try {
            // A bundle holding only the second key lacks the first, and fromBundle throws
            // IllegalArgumentException.
            DetailArgs.fromBundle(Bundle().apply { putString(keys[1], "S") })
            fail("a missing primary text must throw")
        } catch (expected: IllegalArgumentException) {
        }
        try {
            // A first key that is present but null is rejected the same way as a missing one.
            DetailArgs.fromBundle(Bundle().apply { putString(keys[0], null) })
            fail("a null primary text must throw")
        } catch (expected: IllegalArgumentException) {
        }
        assertNull(DetailArgs.fromBundle(Bundle().apply { putString(keys[0], "P") }).footerText)
    }

    @Test
    fun roleNamesMapBackToTheirRoleAndUnknownNamesToTheUnnamedOne() {
        val names = RoleMapper()
        for (role in LaunchType.values().filter { it != LaunchType.G }) {
            // Every role except G has a name, and StepMapper turns that name back into the same
            // role; the !! fails the test if toRoleName gives null for any of them.
            assertEquals(role, StepMapper().map(names.toRoleName(role)!!))
        }
        // Any string that is not a role name maps to G.
        assertEquals(LaunchType.G, StepMapper().map("no such role"))
    }
}
