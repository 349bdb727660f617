/*
 * Lists the scheduled contact sync work. The weekly variant returns one item pairing
 * ContactSyncWorkSpec with a seven-day interval.
 */
package app.contactsync

import app.items.ItemListProvider
import app.items.ScheduledWorkItem
import java.time.Duration

interface ContactSyncSchedule : ItemListProvider {

    data object WeeklyContactSyncSchedule : ContactSyncSchedule {
        override fun getItems(): List<ScheduledWorkItem> =
            listOf(
                ScheduledWorkItem(ContactSyncWorkSpec, Duration.ofDays(7)),
            )
    }
}
