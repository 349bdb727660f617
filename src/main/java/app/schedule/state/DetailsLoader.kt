/*
 * Assembles a loaded screen state from a feed item and a launch config. The config's user is first
 * mapped to a RequestDraft, which is then combined with the feed item to form the snapshot. The
 * lists pass through unchanged, and the preferences are reduced to a Summary with mapped flags.
 */
package app.schedule.state

import app.feed.FeedItem
import app.launch.mapping.LaunchConfig
import enums.Combiner
import enums.Mapper

internal class DetailsLoader(
    private val itemMapper: Mapper<LaunchConfig.LaunchDetails, RequestDraft>,
    private val snapshotMapper: Combiner<RequestDraft, FeedItem, ResolvedRequest>,
    private val metaMapper: Mapper<LaunchConfig.Preferences2.PreferenceFlags, Summary.Flags>
) : ConfigStore {

    override fun load(
        item: FeedItem,
        config: LaunchConfig
    ): ScreenState.Loaded {
        val profile = itemMapper.map(config.user)
        return ScreenState.Loaded(
            profile = profile,
            snapshot = snapshotMapper.combine(
                profile,
                item
            ),
            shifts = config.abilities,
            notes = config.toggles,
            alerts = config.features,
            summary = Summary(
                position = config.preferences.limit,
                flags = metaMapper.map(config.preferences.flags),
                options = config.preferences.values
            )
        )
    }
}
