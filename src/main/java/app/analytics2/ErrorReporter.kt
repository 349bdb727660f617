/*
 * Reports an error action through FileService, then records the outcome as a sharing analytics
 * event. Success sends an info event with the label. Failure logs the throwable and sends an error
 * event with the label and the failure's message. The class keeps no state, and its two private
 * senders run only from track's success or failure branch.
 */
package app.analytics2

import app.data.remote.FileService
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.strings.TextDecoder
import app.util.Analytics
import app.util.LogRouter
import com.segment.analytics.Properties

class ErrorReporter(
    private val tracker: FileService
) : SyncTask {

    suspend fun track(params: Params): Result<Any> {
        return tracker.reportError(params.action)
            .onSuccess { sendDismiss(params.label) }
            .onFailure { exception -> sendFailure(params.label, exception) }
    }

    data class Params(
        val action: String,
        val label: String
    )

    private fun sendFailure(label: String, exception: Failure) {
        /**
         * A null throwable skips only the log call; the analytics event below is still sent.
         */
        exception.throwable?.let {
            LogRouter.logExceptionWithTag(TextDecoder.decode("jii7"), it)
        }
        val properties = Properties()
        properties.put(Analytics.Property.LABEL.key, label)
        properties.put(
            Analytics.Property.ERROR_MESSAGE.key,
            exception.throwable?.message ?: TextDecoder.decode("jiii")
        )
        Analytics.track(
            Analytics.Feature.SHARING,
            level = Analytics.Level.ERROR,
            eventLabel = TextDecoder.decode("jiiJ"),
            eventDetail = TextDecoder.decode("jiiH"),
            properties = properties
        )
    }

    private fun sendDismiss(label: String) {
        val properties = Properties()
        properties.put(Analytics.Property.LABEL.key, label)
        Analytics.track(
            Analytics.Feature.SHARING,
            level = Analytics.Level.INFO,
            eventLabel = TextDecoder.decode("jiit"),
            eventDetail = TextDecoder.decode("jiik"),
            properties = properties
        )
    }
}
