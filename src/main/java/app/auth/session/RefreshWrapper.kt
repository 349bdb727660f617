package app.auth.session

import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapSuccess
import app.schedule.state.RequestDraft

/**
 * Refreshes the session and returns the profile of the loaded state.
 *
 * @param source Session refresher.
 */
class RefreshWrapper(
    private val source: SessionRefresher,
) : CountTask {

    /**
     * Any refresher failure passes through unchanged. On success, only the loaded state's profile
     * is kept.
     */
    suspend fun execute(arg: Unit): Result<RequestDraft> =
        source.execute(Unit).flatMapSuccess { loaded ->
            Result.Success(
                value = loaded.profile,
            )
        }
}
