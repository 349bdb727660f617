package app.worker.notificationprefs

import app.async.tasks.Probe
import app.strings.TextDecoder
import com.evmelin.android.feature.localnotifications.view.worker.notificationpreferences.NotificationPreferencesNotificationWorker
import java.time.Duration
import androidx.work.OneTimeWorkRequest as m_2

object NotificationPreferencesWorkSpec : Probe(TextDecoder.decode("jRmh")) {
  /**
   * Chains the m_2 builder with this probe's tag and the given duration.
   */
  override fun execute(duration: Duration): m_2 =
    m_2.Builder(NotificationPreferencesNotificationWorker::class.java).addTag(name).setInitialDelay(duration).build()
}
