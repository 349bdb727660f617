package app.factory3

import app.lifecycle.flow.Result

/**
 * Resets the session of one account and user (app.providers.SessionReset, when a session is
 * signed in): the outcome is tracked by the caller.
 */
fun interface RequestDispatcher {
    suspend fun dispatch(pair: IdentifierPair): Result<Unit>

    data class IdentifierPair(val first: String, val second: String)
}
