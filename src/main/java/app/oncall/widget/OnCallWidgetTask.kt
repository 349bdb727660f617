package app.oncall.widget

import app.items.WorkSpec as BaseTask
import app.strings.TextDecoder
import com.evmelin.android.feature.oncalls.glance.view.worker.OnCallWidgetWorker
import java.time.Duration
import androidx.work.PeriodicWorkRequest

object OnCallWidgetTask : BaseTask(TextDecoder.decode("jJoh")) {

    /**
     * Wraps OnCallWidgetWorker and the given duration, and tags the request with the spec's tag.
     */
    override fun createWorkRequest(duration: Duration): PeriodicWorkRequest {
        return PeriodicWorkRequest.Builder(
                OnCallWidgetWorker::class.java, duration
            )
            .addTag(tag)
            .build()
    }
}
