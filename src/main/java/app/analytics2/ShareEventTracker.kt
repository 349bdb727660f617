/*
 * Sends a share request through FileService and records the outcome as a sharing analytics event.
 * Success gives a bare info event. Failure gives an error event carrying the failure's message.
 * The class holds no state besides the sender.
 */
package app.analytics2

import android.net.Uri
import app.data.remote.FileService
import app.deeplink.QueryText
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.model3.ItemDetails as ShareResponse
import app.strings.TextDecoder
import app.util.Analytics
import app.util.putPropertyByKey
import com.segment.analytics.Properties

class ShareEventTracker(
    private val sender: FileService
) : SyncTask {

    /**
     * Key fields go to sendShare in the order userId, title, uri, description, referrer, with
     * postId wrapped in QueryText last.
     */
    suspend fun share(request: Key): Result<ShareResponse> {
        // The token exchange's value is the signed-in account's details.
        return (sender.sendShare(
            request.userId,
            request.title,
            request.uri,
            request.description,
            request.referrer,
            QueryText(request.postId)
        ) as Result<ShareResponse>)
            .onSuccess { sendEvent() }
            .onFailure { exception -> sendError(exception) }
    }

    data class Key(
        val postId: String,
        val userId: String,
        val title: String,
        val uri: Uri,
        val description: String,
        val subject: String,
        val channel: String,
        val source: String,
        val referrer: String
    )

    /**
     * Takes no arguments, so the success event carries only the feature, level and label.
     */
    private fun sendEvent() {
        Analytics.track(
            Analytics.Feature.SHARING,
            level = Analytics.Level.INFO,
            eventLabel = TextDecoder.decode("jiiU")
        )
    }

    private fun sendError(exception: Failure) {
        val properties = Properties()
        // If there is no throwable or no message, a fixed decoded text is used instead, so a
        // message value is always supplied.
        properties.putPropertyByKey(
            Analytics.AnalyticsProperty.ERROR_MESSAGE,
            exception.throwable?.message ?: TextDecoder.decode("jiim")
        )
        Analytics.track(
            Analytics.Feature.SHARING,
            level = Analytics.Level.ERROR,
            eventLabel = TextDecoder.decode("jiiS"),
            properties = properties
        )
    }
}
