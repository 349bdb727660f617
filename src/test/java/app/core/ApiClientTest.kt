/*
 * Runs OkHttpApiClient over an OkHttpClient whose only interceptor answers every request itself.
 * Each case changes that answer to a 200, a 503 or a thrown IOException, and checks the Result
 * that execute maps it to.
 */
package app.core

import app.lifecycle.flow.Failure
import app.lifecycle.flow.OkHttpApiClient
import app.lifecycle.flow.Result
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The plain HTTP client the remote config is read through: body on 2xx, the status otherwise, a network failure without a response. */
class ApiClientTest {

    /**
     * The interceptor returns a response without calling proceed, so the request never goes past
     * it to the network.
     */
    private fun clientAnswering(answer: (Interceptor.Chain) -> Response) =
        OkHttpApiClient(OkHttpClient.Builder().addInterceptor(Interceptor { answer(it) }).build())

    /**
     * The message is m followed by the code, which the 503 case expects to find in its
     * HttpFailure.
     */
    private fun response(chain: Interceptor.Chain, code: Int, body: String) = Response.Builder()
        .request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("m$code")
        .body(body.toResponseBody(null)).build()

    /**
     * The .invalid top-level domain is reserved, so this URL names no real host.
     */
    private val request = Request.Builder().url("https://config.invalid/app.json").build()

    @Test
    fun bodyOnSuccessStatusOtherwiseAndNetworkFailureWithoutResponse() {
        assertEquals(Result.Success("{}"), clientAnswering { response(it, 200, "{}") }.execute(request))

        val http = clientAnswering { response(it, 503, "down") }.execute(request) as Result.Failure
        assertEquals(Failure.HttpFailure(503, "m503", null), http.failure)

        val offline = clientAnswering { throw IOException("offline") }.execute(request) as Result.Failure
        assertTrue(offline.failure is Failure.NetworkFailure)
        // The IOException thrown by the interceptor is kept as the failure's throwable.
        assertEquals("offline", offline.failure.throwable?.message)
    }
}
