/*
 * Defines the contact sync work. Given a repeat interval, it builds a periodic WorkManager request
 * that runs the imported worker class, tagged with the WorkSpec's tag so the work can be found by
 * it.
 */
package app.contactsync

import app.items.WorkSpec
import app.strings.TextDecoder
import com.evmelin.android.feature.contactmanagement.worker.UpdatePagerDutyContactWorker
import java.time.Duration
import androidx.work.PeriodicWorkRequest

object ContactSyncWorkSpec : WorkSpec(TextDecoder.decode("jq6h")) {
    override fun createWorkRequest(repeatInterval: Duration): PeriodicWorkRequest =
        PeriodicWorkRequest.Builder(UpdatePagerDutyContactWorker::class.java, repeatInterval)
            .addTag(tag)
            .build()
}
