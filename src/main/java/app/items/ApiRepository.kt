package app.items

import androidx.work.ExistingPeriodicWorkPolicy
import app.work.WorkManagerProvider

/**
 * Puts the periodic workers of a schedule into WorkManager, each as unique work named by its
 * spec's tag, and takes them out again.
 */
class ApiRepository(private val workManagerProvider: WorkManagerProvider) {

    /** Schedules every item, replacing the interval of work already scheduled under its tag. */
    fun sync(schedule: ItemListProvider) = schedule(schedule, ExistingPeriodicWorkPolicy.UPDATE)

    /** Schedules every item; work already scheduled under its tag keeps running as it is. */
    fun enqueue(schedule: ItemListProvider) = schedule(schedule, ExistingPeriodicWorkPolicy.KEEP)

    /** Cancels the work scheduled for every item. */
    fun cancel(schedule: ItemListProvider) {
        val workManager = workManagerProvider.getWorkManager()
        items(schedule).forEach { workManager.cancelUniqueWork(it.spec.tag) }
    }

    private fun schedule(schedule: ItemListProvider, policy: ExistingPeriodicWorkPolicy) {
        val workManager = workManagerProvider.getWorkManager()
        items(schedule).forEach { item ->
            workManager.enqueueUniquePeriodicWork(
                item.spec.tag, policy, item.spec.createWorkRequest(item.repeatInterval)
            )
        }
    }

    private fun items(schedule: ItemListProvider): List<ScheduledWorkItem> =
        schedule.items.filterIsInstance<ScheduledWorkItem>()
}
