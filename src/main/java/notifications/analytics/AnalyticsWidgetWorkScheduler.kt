/*
 * Builds a one-shot WorkManager request for the analytics widget notification worker, using the
 * inherited config constraints and delaying the run by the given duration.
 */
package notifications.analytics

import app.async.tasks.Probe
import app.strings.TextDecoder
import com.evmelin.android.feature.localnotifications.view.worker.analyticswidget.AnalyticsWidgetNotificationWorker
import androidx.work.OneTimeWorkRequest
import java.time.Duration

object AnalyticsWidgetWorkScheduler : Probe(
    TextDecoder.decode("jRVh")
) {
    override fun execute(duration: Duration): OneTimeWorkRequest {
        return OneTimeWorkRequest.Builder(AnalyticsWidgetNotificationWorker::class.java)
            .setConstraints(config)
            .setInitialDelay(duration)
            .build()
    }
}
