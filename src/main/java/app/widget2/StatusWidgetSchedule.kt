package app.widget2

import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import app.async.tasks.Probe
import app.strings.TextDecoder
import com.evmelin.android.feature.localnotifications.view.worker.statuswidget.StatusWidgetNotificationWorker
import java.time.Duration

internal object StatusWidgetSchedule : Probe(
    tag = TextDecoder.decode("jqeh")
) {

    /**
     * Builds a one-time request that runs the status widget worker once, after the given interval
     * has passed.
     */
    override fun execute(interval: Duration): OneTimeWorkRequest {
        return OneTimeWorkRequestBuilder<StatusWidgetNotificationWorker>()
            .setInputData(workerInputData())
            .setInitialDelay(interval)
            .build()
    }

}
