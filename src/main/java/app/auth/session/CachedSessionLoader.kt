package app.auth.session

import app.factory3.RuleEvaluator
import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapSuccess
import app.lifecycle.flow.isSuccess
import scopes.SessionScope

/**
 * Refreshes the session and returns the extras of its profile.
 *
 * Returns a null value without refreshing when the evaluated
 * session check does not succeed.
 *
 * @param source Session fetcher.
 * @param store Evaluates the session check.
 */
class CachedSessionLoader(
    private val source: RefreshWrapper,
    private val store: RuleEvaluator,
) : CountTask {

    suspend fun execute(arg: Unit): Result<List<Any?>?> {
        val cachedSession = store.evaluate(key = SessionScope.SESSION_FETCH)
        // When the session check does not succeed, this returns success with null and never starts
        // a refresh. Null therefore means skipped, not failed.
        return if (!cachedSession.isSuccess()) {
            Result.Success(value = null)
        }
        else {
            // Refresh failures pass through, and a success yields the profile extras.
            source.execute(Unit).flatMapSuccess { response ->
                Result.Success(
                    value = response.extras,
                )
            }
        }
    }
}
