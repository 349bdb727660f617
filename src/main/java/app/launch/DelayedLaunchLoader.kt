/*
 * Answers ping without any network call, ignoring the endpoint and always succeeding with one
 * fixed LaunchConfig.
 */
package app.launch

import app.launch.mapping.LaunchConfig
import app.lifecycle.flow.Result
import app.link.Endpoint
import kotlinx.coroutines.delay
import app.strings.caQMZ7

class DelayedLaunchLoader : PingService {

    override suspend fun ping(endpoint: Endpoint): Result<LaunchConfig> {
        // Suspends for 200 ms without blocking a thread.
        delay(200)

        return Result.Success(LaunchConfig(LaunchConfig.LaunchDetails(
            caQMZ7.fwH5g0("jidR"),
            caQMZ7.fwH5g0("jidL"),
            caQMZ7.fwH5g0("jid7")
        )))
    }
}
