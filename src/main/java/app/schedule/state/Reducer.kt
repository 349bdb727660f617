package app.schedule.state

import app.feed.FeedState
import app.launch.mapping.LaunchState

/**
 * Folds the account's feed state and launch state into one screen state (ScreenReducer).
 */
interface Reducer {
    fun reduce(feedState: FeedState, launchState: LaunchState): ScreenState
}
