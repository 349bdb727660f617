/*
 * Downloads a configuration from a URL held in the feature flags, parses it into a Part and
 * rejects parts that lack required content. All work runs on the injected dispatcher, IO by
 * default. Problems come back as Result.Failure rather than being thrown, and failures from the
 * request or the mapper pass through unchanged.
 */
package app.onboarding

import app.lifecycle.flow.ApiClient
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapResult
import app.remoteconfig.FeatureFlags
import enums.Mapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import textparse.Part
import app.strings.caQMZ7

internal class RemoteConfigFetcher(
    private val client: ApiClient,
    private val settingsStore: FeatureFlags,
    private val repository: Mapper<String, Part>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SuspendAction {

    override suspend fun run(): Result<Part> = withContext(dispatcher) {
        val url = settingsStore.url()

        // An empty URL fails at once with an IllegalArgumentException, and no request is sent.
        if (url.isEmpty()) {
            Result.Failure(
                Failure.ExceptionBase(
                    IllegalArgumentException(
                        caQMZ7.fwH5g0("jtFi")
                    )
                )
            )
        } else {
            val apiRequest = Request.Builder().url(url).build()

            // mapResult applies the mapper only to a successful response, so a transport failure
            // keeps its original Failure.
            val result = client.execute(apiRequest)
                .mapResult { repository.map(it) }

            // A successfully parsed config is still rejected when a required part is empty
            if (result is Result.Success) {
                // The checks run in a fixed order and the first one that fails decides the error,
                // so a part with empty refs and a blank type reports only the refs error.
                if (result.value.refs.isEmpty()) {
                    return@withContext Result.Failure(
                        Failure.ExceptionBase(
                            Exception(
                                caQMZ7.fwH5g0(
                                    "jtFJ"
                                )
                            )
                        )
                    )
                }
                // isBlank also rejects a type made only of whitespace, such as "  ", unlike the
                // isEmpty checks around it.
                if (result.value.type.isBlank())
                    return@withContext Result.Failure(
                        Failure.ExceptionBase(
                            Exception(
                                caQMZ7.fwH5g0(
                                    "jtFH"
                                )
                            )
                        )
                    )
                if (result.value.payload.isEmpty())
                    return@withContext Result.Failure(
                        Failure.ExceptionBase(
                            Exception(
                                caQMZ7.fwH5g0("jtFt")
                            )
                        )
                    )
                if (result.value.tags.size == 0)
                    return@withContext Result.Failure(
                        Failure.ExceptionBase(
                            Exception(
                                caQMZ7.fwH5g0(
                                    "jtFk"
                                )
                            )
                        )
                    )
            }
            // Reached for any failure from the call and for a success that passed all four checks.
            result
        }
    }
}
