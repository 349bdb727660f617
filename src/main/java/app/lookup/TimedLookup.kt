/*
 * Fetches a token, waits for the reporter to reach a started state, then classifies the cached
 * entry for that token; a failure at any step is returned as Result.Failure.
 */
package app.lookup

import app.auth.session.PageSyncer
import app.incident.ui2.CountTask
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapSuspend
import gateway.CacheAdapter
import gateway.Presenter
import gateway.RunState
import java.util.NoSuchElementException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

class TimedLookup(
    private val source: PageSyncer,
    private val validator: IncidentStage,
    private val store: CacheAdapter,
    private val reporter: Presenter,
    private val timeouts: AlertIncidentFactory
) : CountTask<Unit, TimedLookup.Outcome, Failure> {
    sealed class Outcome {
        data object Blank : Outcome()
        data object Exhausted : Outcome()
        data object Available : Outcome()
    }

    override suspend fun load(input: Unit): Result<Outcome> {
        val fetch = source.fetch()
        return fetch.flatMapSuspend { token: String ->
            try {
                // The wait is bounded by the factory's timeout; a state flow that completes
                // without Started makes first throw NoSuchElementException, and both cases become
                // failures rather than propagating.
                withTimeout(timeouts.timeoutMillis()) { reporter.states().first { it is RunState.Started } }
            } catch (e: NoSuchElementException) {
                return@flatMapSuspend Result.Failure(Failure.ExceptionBase(e))
            } catch (e: TimeoutCancellationException) {
                return@flatMapSuspend Result.Failure(Failure.ExceptionBase(e))
            }
            val stored = store.get(token)
            stored.flatMapSuspend {
                // Only a null or empty entry consults the validator: a count of 9 gives Available,
                // 10 or more gives Exhausted; a non-empty entry gives Blank.
                if (it.isNullOrEmpty()) validator.execute().flatMapSuspend { c ->
                    if (c >= 10) Result.Success(Outcome.Exhausted)
                    else Result.Success(Outcome.Available)
                } else Result.Success(Outcome.Blank)
            }
        }
    }
}
