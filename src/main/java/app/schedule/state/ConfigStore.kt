package app.schedule.state

import app.feed.FeedItem
import app.launch.mapping.LaunchConfig

/**
 * Builds the loaded account screen from the account's feed item and its launch configuration
 * (DetailsLoader).
 */
interface ConfigStore {
    fun load(item: FeedItem, config: LaunchConfig): ScreenState.Loaded
}
