package app.items

import java.time.Duration

/**
 * One entry of a schedule ([ItemListProvider.getItems]): which worker runs, and how often.
 */
data class ScheduledWorkItem(val spec: WorkSpec, val repeatInterval: Duration)
