package app.items

import androidx.work.PeriodicWorkRequest
import java.time.Duration

/**
 * A periodic worker known by its tag: the tag also names its unique work in WorkManager.
 */
abstract class WorkSpec(val tag: String) {
    abstract fun createWorkRequest(repeatInterval: Duration): PeriodicWorkRequest
}
