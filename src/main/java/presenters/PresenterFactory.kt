/*
 * Builds the WorkManager WorkerFactory from fifteen dependencies and keeps no state, so each call
 * to create returns a new AppWorkerFactory. Three types are renamed by the import aliases:
 * CacheState is SyncUseCase, CacheState2 is NotificationSyncTask and Required is GuardedFetch.
 */
package presenters

import app.work.AppWorkerFactory
import app.factory3.RuleEvaluator
import app.notifications.alarm.ConditionalAlarmOverrider
import app.util.ActionRelay
import flow.ActivityCheckFlow
import flow.QuotaCheckFlow
import flow.AccessCheckFlow
import preferences.FlagStore
import app.glance.SessionManager
import app.notification3.NotificationPoster
import app.interactor.AccessCheckUseCase
import app.providers.SyncUseCase as CacheState
import app.lookup.NotificationSyncTask as CacheState2
import app.lookup.GuardedFetch as Required
import app.push.DeviceRegistrar
import com.evmelin.android.data.model.notifications.NotificationVolumeOverriderFactory
import androidx.work.WorkerFactory

class PresenterFactory {
    /**
     * Arguments reach AppWorkerFactory in the order they are declared, except overriderFactory:
     * its overrider property is read when create runs and is passed in place of the factory. Any
     * change to this order must match the constructor positions of AppWorkerFactory.
     */
    fun create(
        ruleEvaluator: RuleEvaluator,
        overriderFactory: NotificationVolumeOverriderFactory,
        conditionalAlarmOverrider: ConditionalAlarmOverrider,
        deviceRegistrar: DeviceRegistrar,
        actionRelay: ActionRelay,
        incidentRepository: ActivityCheckFlow,
        accessChecker: QuotaCheckFlow,
        wrappers: AccessCheckFlow,
        customization: FlagStore,
        fontConfiguration: SessionManager,
        sshdConfig: NotificationPoster,
        handshakeProcessor: AccessCheckUseCase,
        configUpdateHandler: CacheState,
        appwidgetState: CacheState2,
        colorSchemeMapper: Required
    ): WorkerFactory = AppWorkerFactory(
        ruleEvaluator,
        overriderFactory.overrider,
        conditionalAlarmOverrider,
        deviceRegistrar,
        actionRelay,
        incidentRepository,
        accessChecker,
        wrappers,
        customization,
        fontConfiguration,
        sshdConfig,
        handshakeProcessor,
        configUpdateHandler,
        appwidgetState,
        colorSchemeMapper
    )
}
