/*
 * Supplies reminder probe requests as an ItemsProvider. DefaultReminderSchedules pairs each of
 * three stores with a work schedule and a delay of 14, 28 or 42 days. All three requests share one
 * options value, one policy value and the REMINDERS analytics screen.
 */
package app.reminder

import app.async.tasks.ItemsProvider
import app.async.tasks.ProbeRequest
import app.async.tasks.Reminders.ReminderOptions
import app.async.tasks.Reminders.ReminderPolicy
import flow.AccessCheckFlow as NotificationPreferencesStore
import flow.ActivityCheckFlow as NotificationsArchiveStore
import flow.QuotaCheckFlow as NotificationsStore
import app.util.Analytics
import app.widget2.StatusWidgetSchedule
import app.worker.notificationprefs.NotificationPreferencesWorkSpec
import java.time.Duration
import notifications.analytics.AnalyticsWidgetWorkScheduler
import app.strings.caQMZ7

interface ReminderSchedules : ItemsProvider {

    /**
     * The three store parameter types are import aliases of the flow check classes.
     */
    class DefaultReminderSchedules(
        private val store: NotificationPreferencesStore,
        private val cacheStore: NotificationsStore,
        private val archiveStore: NotificationsArchiveStore
    ) : ReminderSchedules {

        /**
         * These fields hold the ReminderOptions and ReminderPolicy values themselves, with no new
         * instances built. Every request therefore gets the same references.
         */
        private val defaultOptions = ReminderOptions
        private val defaultPolicy = ReminderPolicy

        /**
         * A new list of three requests is built on every call. The order is archive store, cache
         * store, then preferences store, and each delay is 14 days longer than the one before.
         */
        override fun getItems() =
            listOf(
                ProbeRequest(
                    archiveStore,
                    NotificationPreferencesWorkSpec,
                    Duration.ofDays(14),
                    defaultOptions,
                    defaultPolicy,
                    Analytics.AnalyticsScreen.REMINDERS,
                    caQMZ7.fwH5g0("jRZZ")
                ),
                ProbeRequest(
                    cacheStore,
                    StatusWidgetSchedule,
                    Duration.ofDays(28),
                    defaultOptions,
                    defaultPolicy,
                    Analytics.AnalyticsScreen.REMINDERS,
                    caQMZ7.fwH5g0("jRZR")
                ),
                ProbeRequest(
                    store,
                    AnalyticsWidgetWorkScheduler,
                    Duration.ofDays(42),
                    defaultOptions,
                    defaultPolicy,
                    Analytics.AnalyticsScreen.REMINDERS,
                    caQMZ7.fwH5g0("jRZL")
                )
            )
    }
}
