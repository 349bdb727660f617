/*
 * Checks how a channel lookup for an incident maps its outcomes to Result.
 * SlackChannelRemoteRepository is built over a one-method API whose getSlackChannel returns a
 * fixed NetworkResponse, and ChannelMapper turns the DTO into a SlackChannel.
 * SlackChannelRepository answers from an in-memory map. Both lookups are suspend calls, so each
 * test runs inside runBlocking.
 */
package app.automation

import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Result
import app.slack2.SlackChannelRemoteRepository
import app.slack2.SlackChannelRepository
import com.evmelin.api.v2.api.slack.GetSlackChannelDto
import com.evmelin.api.v2.api.slack.SlackIntegrationApi
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.runBlocking
import model.SlackChannel
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pd.ChannelMapper
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SlackChannelLookupTest {

    /**
     * The provider returns Success with an API that gives the same response for every incident id,
     * so the only thing under test is how that response is mapped.
     */
    private fun remote(response: NetworkResponse<GetSlackChannelDto, Unit>) = SlackChannelRemoteRepository(
        object : ApiProvider2<SlackIntegrationApi> {
            override fun get(): Result<SlackIntegrationApi> = Result.Success(object : SlackIntegrationApi {
                override suspend fun getSlackChannel(incidentId: String) = response
            })
        },
        ChannelMapper()
    )

    /**
     * A server error with a null body, wrapping a Retrofit error response that has the given code
     * and an empty body; only the code differs between the two calls below.
     */
    private fun serverError(code: Int) =
        NetworkResponse.ServerError<Unit>(null, Response.error<Any>(code, "".toResponseBody(null)))

    @Test
    fun aMissingLinkIsNoChannelButOtherServerErrorsFail() = runBlocking {
        // The DTO's four strings appear unchanged and in the same order in the expected
        // SlackChannel.
        val dto = GetSlackChannelDto(GetSlackChannelDto.SlackChannelDto("C1", "ops", "slack://c1", "https://slack.example/c1"))
        assertEquals(
            Result.Success(SlackChannel("C1", "ops", "slack://c1", "https://slack.example/c1")),
            remote(NetworkResponse.Success(dto)).getSlackChannel("P1")
        )
        // 404: the incident has no linked channel.
        assertEquals(Result.Success(null), remote(serverError(404)).getSlackChannel("P1"))
        // A 500 is not read as a missing link; the lookup returns Failure.
        assertTrue(remote(serverError(500)).getSlackChannel("P1") is Result.Failure)
    }

    @Test
    fun theDeviceCacheAnswersFromItsEntriesAndFailsWithoutACache() = runBlocking {
        val channel = SlackChannel("C1", "ops", "slack://c1", "https://slack.example/c1")
        // The map acts as the cache: an id not in it gives Success(null), while a null map gives
        // Failure for any id.
        val cached = SlackChannelRepository(mapOf("P1" to channel))
        assertEquals(Result.Success(channel), cached.getSlackChannel("P1"))
        assertEquals(Result.Success(null), cached.getSlackChannel("P2"))
        assertTrue(SlackChannelRepository(null).getSlackChannel("P1") is Result.Failure)
    }
}
