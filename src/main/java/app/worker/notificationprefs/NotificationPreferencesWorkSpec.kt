/*
 * Supplies a one-time WorkManager request that runs NotificationPreferencesNotificationWorker
 * after a caller-chosen delay, and the Probe's name as tag lets WorkManager find or cancel it by
 * tag.
 */
package app.worker.notificationprefs

import app.async.tasks.Probe
import app.strings.TextDecoder
import com.evmelin.android.feature.localnotifications.view.worker.notificationpreferences.NotificationPreferencesNotificationWorker
import java.time.Duration
import androidx.work.OneTimeWorkRequest

object NotificationPreferencesWorkSpec : Probe(TextDecoder.decode("jRmh")) {
  /**
   * Chains the OneTimeWorkRequest builder with this probe's tag and the given duration.
   */
  override fun execute(duration: Duration): OneTimeWorkRequest =
    OneTimeWorkRequest.Builder(NotificationPreferencesNotificationWorker::class.java).addTag(name).setInitialDelay(duration).build()
}
