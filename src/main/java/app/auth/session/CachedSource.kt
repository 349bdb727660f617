/*
 * Turns each cache state emission into a screen state. It reduces the emission with the current
 * session state, and if the result is Loaded, it loads remote data keyed by the profile's channel
 * and summary flags. The Loaded state is replaced by Failed when that load fails or returns an
 * error reply.
 */
package app.auth.session

import account.sync.AccountStateSource
import app.incident.ui2.FlowTask
import app.lifecycle.flow.Result
import page.LocalPageSource
import app.schedule.state.Reducer
import app.schedule.state.Reply
import app.schedule.state.ScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CachedSource(
    private val sessionProvider: AccountStateSource,
    private val cache: LocalPageSource,
    private val repository: RemoteLoader,
    private val mapper: Reducer
): FlowTask<Unit, ScreenState> {
    override suspend fun createFlow(input: Unit): Flow<ScreenState> = cache.state.map { launchState ->
        val sessionState = sessionProvider.invoke()
        var screenState = mapper.reduce(sessionState, launchState)
        if (screenState is ScreenState.Loaded) {
            val key = RemoteLoader.LoadKey(
                screenState.profile.channel,
                screenState.summary.flags
            )
            val result = repository.load(key)
            when (result) {
                is Result.Success -> {
                    // An Empty reply keeps the Loaded state. Only an ErrorReply replaces it, with
                    // that reply's cause.
                    when (val outcome = result.value) {
                        is Reply.Empty -> {}
                        is Reply.ErrorReply -> {
                            screenState = ScreenState.Failed(outcome.cause)
                        }
                    }
                }

                is Result.Failure -> {
                    screenState = ScreenState.Failed(result.error)
                }
            }
        }
        screenState
    }
}
