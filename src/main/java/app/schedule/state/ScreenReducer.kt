/*
 * Derives the screen state from the launch state first and consults the feed state only once
 * launch data has loaded. Only a loaded launch with a successful feed reaches the ConfigStore.
 * Every other combination maps to Hidden, Idle or Failed.
 */
package app.schedule.state

import app.feed.FeedState
import app.launch.mapping.LaunchState
import app.lifecycle.flow.Failure
import com.evmelin.android.feature.accounts.domain.model.AccountUninitializedException

internal class ScreenReducer(
    private val details: ConfigStore
) : Reducer {

    override fun reduce(
        feedState: FeedState,
        launchState: LaunchState
    ): ScreenState {
        return when (launchState) {

            LaunchState.Empty ->
                ScreenState.Hidden

            LaunchState.Idle ->
                ScreenState.Idle

            is LaunchState.Loaded -> {
                // An empty feed at this point is reported as an AccountUninitializedException
                // failure, while a feed failure passes its own error through unchanged.
                when (feedState) {

                    is FeedState.Empty ->
                        ScreenState.Failed(
                            Failure.ExceptionBase(
                                AccountUninitializedException()
                            )
                        )

                    is FeedState.Success -> {
                        details.load(
                            item = feedState.payload,
                            config = launchState.launch
                        )
                    }

                    is FeedState.Failure ->
                        ScreenState.Failed(feedState.failure)
                }
            }

            is LaunchState.Failed ->
                ScreenState.Failed(launchState.error)
        }
    }
}
