/*
 * Reports whether the system NotificationManager says notifications are enabled for this app,
 * ignoring the Unit parameter.
 */
package app.notifications

import android.app.NotificationManager
import app.incident.ui2.DefaultSupplier

class NotificationsChecker(
    private val notificationManager: NotificationManager,
) : DefaultSupplier<Boolean> {
    override fun invoke(params: Unit): Boolean {
        // Checking whether notifications are enabled
        return notificationManager.areNotificationsEnabled()
    }
}
