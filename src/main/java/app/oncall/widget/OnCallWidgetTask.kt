package app.oncall.widget

import app.items.BaseTask
import app.strings.TextDecoder
import com.evmelin.android.feature.oncalls.glance.view.worker.OnCallWidgetWorker
import java.time.Duration
import y2.p_2

object OnCallWidgetTask : BaseTask(TextDecoder.decode("jJoh")) {

    /**
     * Wraps OnCallWidgetWorker and the given duration, and applies constraints() before building.
     */
    override fun createRequest(duration: Duration): p_2 {
        return p_2.a_2(
                OnCallWidgetWorker::class.java, duration
            )
            .j(constraints())
            .b()
    }
}
