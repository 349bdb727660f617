package app.async.tasks

import java.time.Duration
import androidx.work.Constraints as b_2
import androidx.work.ExistingWorkPolicy as f_2
import androidx.work.NetworkType as l_2
import androidx.work.OneTimeWorkRequest as m_2

abstract class Probe(
    val name: String,
    val config: b_2 = b_2.Builder()
        .setRequiredNetworkType(l_2.CONNECTED)
        .build(),
    val mode: f_2 = f_2.KEEP
) {
    /**
     * Called with the reminder's delay before the work is enqueued.
     */
    abstract fun execute(deadline: Duration): m_2
}
