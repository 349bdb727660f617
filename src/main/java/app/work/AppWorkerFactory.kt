/*
 * Creates WorkManager workers by matching the requested class name against nine worker classes and
 * passing each one the dependencies held by this factory. Returning null for any other name lets
 * WorkManager fall back to its default reflection-based creation. The class is open, so a subclass
 * can override createWorker to add or replace workers. Every dependency is fixed at construction,
 * so all workers built by one factory share the same instances.
 */
package app.work

import app.lookup.GuardedFetch
import app.lookup.NotificationSyncTask
import app.notifications.alarm.ConditionalAlarmOverrider
import flow.AccessCheckFlow
import flow.ActivityCheckFlow
import flow.QuotaCheckFlow
import app.notification3.NotificationPoster
import app.factory3.RuleEvaluator
import app.glance.SessionManager
import app.interactor.AccessCheckUseCase
import app.providers.SyncUseCase
import app.push.DeviceRegistrar
import app.util.ActionRelay
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.evmelin.android.VolumeResetWork
import com.evmelin.android.data.model.notifications.NotificationVolumeOverrider
import com.evmelin.android.feature.contactmanagement.worker.UpdatePagerDutyContactWorker
import com.evmelin.android.feature.localnotifications.view.worker.analyticswidget.AnalyticsWidgetNotificationWorker
import com.evmelin.android.feature.localnotifications.view.worker.notificationpreferences.NotificationPreferencesNotificationWorker
import com.evmelin.android.feature.localnotifications.view.worker.statuswidget.StatusWidgetNotificationWorker
import com.evmelin.android.feature.main.workers.DeviceRegistrationWorker
import com.evmelin.android.feature.notifications.override.StreamVolumeResetWork
import com.evmelin.android.feature.oncalls.glance.view.worker.OnCallWidgetWorker
import com.evmelin.android.service.RingtoneExportWork
import preferences.FlagStore

/**
 * Class that creates instances of [ListenableWorker] class based on their qualified names.
 */
open class AppWorkerFactory(
    private val deviceRepository: RuleEvaluator,
    private val volumeOverrider: NotificationVolumeOverrider,
    private val streamVolumeStore: ConditionalAlarmOverrider,
    private val preferencesStore: DeviceRegistrar,
    private val pushTokenStore: ActionRelay,
    private val notificationPreferences: ActivityCheckFlow,
    private val statusWidgetStore: QuotaCheckFlow,
    private val analyticsWidgetStore: AccessCheckFlow,
    private val notificationSettings: FlagStore,
    private val onCallWidgetStore: SessionManager,
    private val notificationChannels: NotificationPoster,
    private val contactRepository: AccessCheckUseCase,
    private val contactSyncer: SyncUseCase,
    private val pushRegistrar: NotificationSyncTask,
    private val configStore: GuardedFetch
) : WorkerFactory() {

    /**
     * Matching uses Class.name, the fully qualified name. Work that was enqueued under a class
     * that has since been renamed or moved no longer matches any branch and falls through to null.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        // The two volume-reset workers differ only in their overrider: streamVolumeStore for the
        // stream reset and volumeOverrider for the other.
        StreamVolumeResetWork::class.java.name -> {
            StreamVolumeResetWork(appContext, workerParameters, streamVolumeStore)
        }
        VolumeResetWork::class.java.name -> {
            VolumeResetWork(appContext, workerParameters, volumeOverrider)
        }
        // RingtoneExportWork takes no injected dependencies beyond the context and parameters.
        RingtoneExportWork::class.java.name -> {
            RingtoneExportWork(appContext, workerParameters)
        }
        // DeviceRegistrationWorker receives the most dependencies. The arguments are positional,
        // so their order must follow that worker's constructor; a reorder that keeps the types
        // compatible would compile yet wire the wrong object.
        DeviceRegistrationWorker::class.java.name -> {
            DeviceRegistrationWorker(
                appContext,
                workerParameters,
                deviceRepository,
                preferencesStore,
                pushTokenStore,
                pushRegistrar,
                configStore
            )
        }
        // The three notification workers receive the same notificationSettings and
        // notificationChannels objects, and only their first dependency differs:
        // notificationPreferences, statusWidgetStore or analyticsWidgetStore. A change to either
        // shared object's behaviour therefore affects all three.
        NotificationPreferencesNotificationWorker::class.java.name -> {
            NotificationPreferencesNotificationWorker(
                appContext,
                workerParameters,
                notificationPreferences,
                notificationSettings,
                notificationChannels
            )
        }
        StatusWidgetNotificationWorker::class.java.name -> {
            StatusWidgetNotificationWorker(
                appContext,
                workerParameters,
                statusWidgetStore,
                notificationSettings,
                notificationChannels
            )
        }
        AnalyticsWidgetNotificationWorker::class.java.name -> {
            AnalyticsWidgetNotificationWorker(
                appContext,
                workerParameters,
                analyticsWidgetStore,
                notificationSettings,
                notificationChannels
            )
        }
        // OnCallWidgetWorker needs only onCallWidgetStore besides the context and parameters.
        OnCallWidgetWorker::class.java.name -> {
            OnCallWidgetWorker(appContext, workerParameters, onCallWidgetStore)
        }
        // The contact-update worker gets contactRepository and contactSyncer, in that positional
        // order.
        UpdatePagerDutyContactWorker::class.java.name -> {
            UpdatePagerDutyContactWorker(
                appContext,
                workerParameters,
                contactRepository,
                contactSyncer
            )
        }
        else -> null
    }
}
