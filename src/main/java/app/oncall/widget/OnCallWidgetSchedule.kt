/*
 * Schedules the on-call widget task as a single item in the list, repeating every 60 minutes.
 */
package app.oncall.widget

import app.items.ItemListProvider
import app.items.ScheduledWorkItem as ScheduledItem
import java.time.Duration

sealed interface OnCallWidgetSchedule : ItemListProvider {

    data object PeriodicSchedule: OnCallWidgetSchedule  {

        override fun getItems() =
            listOf(ScheduledItem(OnCallWidgetTask, Duration.ofMinutes(60)))
    }
}
