package app.lifecycle.flow

import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Runs a plain HTTP request and hands back the response body as text (app.onboarding.RemoteConfigFetcher
 * reads the remote config document through it). Also named RemoteConfigClient (app/di4/CoreModule).
 * Blocking: callers run it on an IO dispatcher.
 */
interface ApiClient {
    fun execute(request: Request): Result<String>
}

/** [ApiClient] over OkHttp: a 2xx body is the success; any other status an HttpFailure; no response a NetworkFailure. */
class OkHttpApiClient(private val client: OkHttpClient) : ApiClient {
    override fun execute(request: Request): Result<String> =
        try {
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    Result.Success(response.body?.string().orEmpty())
                } else {
                    Result.Failure(Failure.HttpFailure(response.code, response.message, null))
                }
            }
        } catch (e: IOException) {
            Result.Failure(Failure.NetworkFailure(e))
        }
}
