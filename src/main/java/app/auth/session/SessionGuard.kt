package app.auth.session

import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapSuccess

/**
 * Refreshes the session and returns the title of its profile.
 *
 * @param source Session fetcher.
 */
class SessionGuard(
    private val source: RefreshWrapper,
) : CountTask {

    /**
     * Refresh failures pass through unchanged. Only a success is mapped to the profile title.
     */
    suspend fun execute(arg: Unit): Result<String> =
        source.execute(Unit).flatMapSuccess { response ->
            Result.Success(
                value = response.title,
            )
        }
}
