/*
 * Builds one-time work requests for StatusWidgetNotificationWorker. Each request starts after the
 * given delay and carries this probe's name as input data under the reminder key.
 */
package app.widget2

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import app.async.tasks.Probe
import app.strings.TextDecoder
import com.evmelin.android.feature.localnotifications.view.worker.statuswidget.StatusWidgetNotificationWorker
import java.time.Duration

internal object StatusWidgetSchedule : Probe(
    name = TextDecoder.decode("jqeh")
) {

    /**
     * Each call builds a fresh request; this method does not enqueue it.
     */
    override fun execute(interval: Duration): OneTimeWorkRequest {
        return OneTimeWorkRequestBuilder<StatusWidgetNotificationWorker>()
            .setInputData(workerInputData())
            .setInitialDelay(interval)
            .build()
    }

    /** The reminder's name, so the worker's input tells which reminder started it. */
    private fun workerInputData(): Data = Data.Builder().putString(KEY_REMINDER, name).build()

    /**
     * workerInputData stores the name under this key, so changing the value changes where the name
     * is written.
     */
    private const val KEY_REMINDER = "reminder"

}
