package app.auth.session

import account.sync.AccountStateLoader
import app.feed.FeedItem
import app.incident.ui2.CountTask
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapSuccess
import app.launch.mapping.LaunchConfig
import app.launch.mapping.LaunchState
import app.schedule.state.ConfigStore
import app.schedule.state.Reply
import app.schedule.state.ScreenState
import app.strings.TextDecoder
import com.evmelin.android.feature.session.AuthenticationTimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import page.LocalPageSource

/**
 * Waits for the launch state to settle, builds the loaded state from it
 * and loads the session for that state through [sessionRepository].
 *
 * @param client Source of the current feed item.
 * @param tokenStore Source of launch states.
 * @param configStore Builds the loaded state from the feed item and launch configuration.
 * @param sessionRepository Loads the session for the built state.
 * @param retryPolicy Optional timeout in milliseconds for waiting on the launch state. Null means no timeout.
 */
class SessionRefresher(
    private val client: AccountStateLoader,
    private val tokenStore: LocalPageSource,
    private val configStore: ConfigStore,
    private val sessionRepository: RemoteLoader,
    private val retryPolicy: NullableLongSource,
) : CountTask {

    suspend fun execute(arg: Unit): Result<ScreenState.Loaded> {
        // A failure from the client is returned as-is, before any wait on launch states.
        val launch = client.invoke()
        return when (launch) {
            is Result.Failure ->
                launch
            is Result.Success ->
                resolveLaunch().flatMapSuccess { launchConfig ->
                    refreshAuth(
                        launch = launch.value,
                        launchConfig = launchConfig,
                    )
                }
        }
    }

    private suspend fun resolveLaunch(): Result<LaunchConfig> {
        // Read once per call, so a changed policy applies only from the next refresh.
        val policy = retryPolicy.value
        return if (policy != null) {
            try {
                // The policy is in milliseconds. Zero or negative times out at once, and the
                // timeout becomes a failure result instead of cancelling the caller.
                withTimeout(policy) {
                    tokenStore.fetchSession()
                }
            }
            catch (exception: TimeoutCancellationException) {
                Result.Failure(
                    Failure.ExceptionBase(
                        AuthenticationTimeoutException(
                            message = TextDecoder.decode("jJ5b"),
                        ),
                    ),
                )
            }
        }
        else {
            // With no policy, this waits for as long as the launch states take to settle.
            tokenStore.fetchSession()
        }
    }

    private suspend fun refreshAuth(
        launch: FeedItem,
        launchConfig: LaunchConfig,
    ): Result<ScreenState.Loaded> {
        val state = configStore.load(
            item = launch,
            config = launchConfig,
        )
        // The session key comes from the built state, so the state must be built first.
        val request = sessionRepository.load(
            key = RemoteLoader.LoadKey(
                name = state.profile.channel,
                options = state.summary.flags,
            ),
        )
        // An empty reply means success and yields the built state. An error reply becomes a
        // failure carrying its cause. Repository failures pass through unchanged.
        return when (request) {
            is Result.Failure ->
                request
            is Result.Success ->
                when (request.value) {
                    is Reply.Empty ->
                        Result.Success(value = state)
                    is Reply.ErrorReply ->
                        Result.Failure(
                            (
                                request.value
                                         as Reply.ErrorReply
                            ).cause,
                        )
                }
        }
    }

    // Waits for the first settled launch state and turns it into a result.
    private suspend fun LocalPageSource.fetchSession():
        Result<LaunchConfig> {
        // Intermediate launch states are skipped, and only Loaded or Failed ends the wait. If the
        // flow completes without one, first throws NoSuchElementException.
        return state
            .first { configState ->
                configState is LaunchState.Loaded ||
                    configState is LaunchState.Failed
            }
            .let { configState ->
                when (configState) {
                    is LaunchState.Loaded ->
                        Result.Success(
                            value = configState.launch,
                        )
                    is LaunchState.Failed ->
                        Result.Failure(configState.error)
                    else ->
                        Result.Failure(
                            Failure.ExceptionBase(
                                Exception(
                                    TextDecoder.decode("jJ5P") + configState +
                                        TextDecoder.decode("jJ5B"),
                                ),
                            ),
                        )
                }
            }
    }
}
