/*
 * Describes a named unit of background work whose subclasses build a OneTimeWorkRequest for a
 * given duration; by default it carries a connected-network constraint and KEEP policy.
 */
package app.async.tasks

import java.time.Duration
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

abstract class Probe(
    val name: String,
    val config: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build(),
    val mode: ExistingWorkPolicy = ExistingWorkPolicy.KEEP
) {
    abstract fun execute(deadline: Duration): OneTimeWorkRequest
}
