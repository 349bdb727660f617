/*
 * Resolves a string from the local store, and otherwise fetches a push token, hands it to the
 * store's loadDetail and returns that token.
 */
package app.lookup

import app.incident.ui2.CountTask
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapResult
import app.push.PushTokenProvider
import app.push.PushTokenProvider.TokenResult
import gateway.LocalStore

class FallbackLookup(private val primary: PushTokenProvider, private val secondary: LocalStore) : CountTask {
    /**
     * A failed store read is returned unchanged without asking the provider; only a null or empty
     * stored value triggers the fetch.
     */
    suspend fun load(input: Unit): Result<String> = when (val stored = secondary.load()) {
        is Result.Success -> stored.value?.takeIf { it.isNotEmpty() }?.let { Result.Success(it) } ?: when (val token = primary.fetch()) {
            is TokenResult.Success -> secondary.loadDetail(token.token).mapResult { token.token }
            is TokenResult.Failure -> Result.Failure(Failure.ExceptionBase(token.error))
        }
        is Result.Failure -> stored
    }
}
