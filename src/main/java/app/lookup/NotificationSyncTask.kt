/*
 * Loads feed items through the page batch loader and syncs a sound for each item that has a
 * thumbnail, using the sound sync use case. It then records an analytics SYNC event under
 * SOUND_SYNC. If the loader fails, the sync loop is skipped and the failure goes straight on to
 * tracking. Success and failure send events with different decoded labels; a failure event also
 * carries the error message.
 */
package app.lookup

import account.sync.PageBatchLoader
import app.feed.FeedItem
import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.strings.TextDecoder
import app.util.Analytics
import com.segment.analytics.Properties

class NotificationSyncTask(
    private val enabledCheck: PageBatchLoader,
    private val notificationRepository: SoundSyncUseCase
) : CountTask {

    suspend fun execute(params: Unit): Result<Unit> {
        return enabledCheck()
            .flatMap { incidents ->
                // Syncs each item's sound in turn; the first failure is kept and the rest are skipped
                incidents.fold<FeedItem, Result<Unit>>(Result.Success(Unit)) { previousResult, incident ->
                    if (previousResult !is Result.Success) return@fold previousResult

                    // An item with no thumbnail counts as a success, and the thumbnail value is
                    // used as the sound name. Example: items a, b and c, where b has no thumbnail
                    // and a's sync fails. The fold returns a's failure, and c is never synced.
                    incident.thumbnail?.let { thumbnail ->
                        val sound = SoundSyncUseCase.SoundName(thumbnail)
                        notificationRepository(sound)
                    } ?: Result.Success(Unit)
                }
            }
            .onSuccess {
                Analytics.track(
                    Analytics.Feature.SOUND_SYNC,
                    Analytics.Category.NOTIFICATIONS,
                    Analytics.AnalyticsAction.SYNC,
                    TextDecoder.decode("jZFD")
                )
            }
            .onFailure { failure ->
                val properties = Properties()
                // The error property is added only when the failure has a throwable with a
                // non-null message. Otherwise the event is sent with empty properties.
                failure.throwable?.message?.let { error ->
                    properties[Analytics.AnalyticsProperty.ERROR_MESSAGE.key] = error
                }
                Analytics.track(
                    Analytics.Feature.SOUND_SYNC,
                    Analytics.Category.NOTIFICATIONS,
                    Analytics.AnalyticsAction.SYNC,
                    TextDecoder.decode("jZF5"),
                    properties = properties
                )
            }
    }
}
