/*
 * Builds notification-channel checks and the alarm-volume override chain from Android system
 * services and SharedPreferences. The NotificationManager from getNotificationManager feeds the
 * channel checker and the channel creator, and the creator feeds ChannelResolver, which feeds
 * ImportanceEnabledChecker. SoundUriResolver feeds RingtoneProvider, which together with
 * AudioManager feeds AlarmStreamVolumeOverrider. That overrider and an AvailabilityCheck form
 * ConditionalAlarmOverrider, which Coordinator wraps, so each step needs the one before it. The
 * module also supplies the status and troubleshooting mappers.
 */
package app.di4

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import app.lookup.AlarmOverrideManager
import app.lookup.AvailabilityCheck
import app.lookup.ChannelEnabledChecker
import app.lookup.ChannelResolver
import app.lookup.DefaultSoundSupplier
import app.lookup.ImportanceEnabledChecker
import app.lookup.NotificationChannelCreator
import app.lookup.NotificationsEnabledChecker
import app.lookup.PrefFlagReader
import app.lookup.SoundUriResolver
import app.notifications.alarm.ConditionalAlarmOverrider
import app.notifications.alarm.RingtoneProvider
import app.links.DeviceInfo
import app.velvadex.FeatureFlags
import app.status.StatusLabelMapper
import app.status.StatusUiMapper
import app.status.StatusUiState
import app.state9.LoadState
import app.work.WorkManagerProvider
import app.strings.TextDecoder
import com.evmelin.android.feature.notifications.override.AlarmStreamVolumeOverrider
import com.evmelin.android.ui.settings.troubleshooting.TroubleshootingItemsMapper
import com.evmelin.android.ui.settings.troubleshooting.TroubleshootingState
import enums.Mapper
import gateway.Coordinator

class NotificationModule2 {

    fun createAlarmStreamVolumeOverrider(
        context: Context,
        ringtoneProvider: RingtoneProvider,
        preferenceStore: SharedPreferences,
        deviceInfoProvider: DeviceInfo,
        featureFlags: FeatureFlags,
        preferenceChecker: PrefFlagReader,
        workManager: WorkManagerProvider,
    ): AlarmStreamVolumeOverrider {
        // AudioManager is fetched here from the context, so the caller supplies a Context instead
        // of the manager itself.
        val audioManager = context.getSystemService(AudioManager::class.java) as AudioManager
        return AlarmStreamVolumeOverrider(
            audioManager, ringtoneProvider, preferenceStore,
            deviceInfoProvider, featureFlags, preferenceChecker, workManager,
        )
    }

    /**
     * Needs the ChannelResolver from createNotificationSettings, so that method must run first.
     */
    fun createNotificationChannelRepository(notificationSettings: ChannelResolver): ImportanceEnabledChecker {
        return ImportanceEnabledChecker(notificationSettings)
    }

    fun createNotificationChannelCache(notifManager: NotificationManager): ChannelEnabledChecker {
        return ChannelEnabledChecker(notifManager)
    }

    fun createNotificationGroupCache(notifManager: NotificationManager): NotificationChannelCreator {
        return NotificationChannelCreator(notifManager)
    }

    fun createNotificationSettings(
        notifManager: NotificationManager,
        notificationGroupRepository: NotificationChannelCreator,
    ): ChannelResolver {
        // The argument order differs from the parameter order: the channel creator comes first and
        // the manager second, as ChannelResolver's constructor takes them.
        return ChannelResolver(notificationGroupRepository, notifManager)
    }

    fun createPreferenceStore(preferenceStore: SharedPreferences): PrefFlagReader {
        return PrefFlagReader(preferenceStore)
    }

    fun createPreferenceRepository(
        preferenceStore: SharedPreferences,
        defaultSoundDataSource: DefaultSoundSupplier,
    ): SoundUriResolver {
        return SoundUriResolver(preferenceStore, defaultSoundDataSource)
    }

    /**
     * This featureFlags is app.remoteconfig.FeatureFlags, a different type from the
     * app.velvadex.FeatureFlags used by createAlarmStreamVolumeOverrider, and the qualified name
     * keeps them apart.
     */
    fun createOverrideManager(
        featureFlags: app.remoteconfig.FeatureFlags,
        deviceInfoProvider: DeviceInfo,
        notificationRepository: NotificationsEnabledChecker,
    ): AlarmOverrideManager {
        return AlarmOverrideManager(featureFlags, deviceInfoProvider, notificationRepository)
    }

    /**
     * Asks the context on each call and keeps no reference in the module.
     */
    fun getNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(NotificationManager::class.java) as NotificationManager
    }

    fun createTroubleshootingAction(): Mapper<List<LoadState>, List<TroubleshootingState>> =
        TroubleshootingItemsMapper()

    /**
     * Coordinator takes the ConditionalAlarmOverrider, the last link of the override chain.
     */
    fun createOverrideTimer(
        conditionalOverrider: ConditionalAlarmOverrider,
    ): Coordinator {
        return Coordinator(conditionalOverrider)
    }

    /**
     * Maps a LoadState to a label String. createVibrateAction maps the same input to a
     * StatusUiState.
     */
    fun createSilentAction(): Mapper<LoadState, String> = StatusLabelMapper()

    fun createVibrateAction(): Mapper<LoadState, StatusUiState> = StatusUiMapper()

    fun createOverrideController(
        context: Context,
        soundUriResolver: SoundUriResolver,
    ): RingtoneProvider {
        return RingtoneProvider(context, soundUriResolver)
    }

    /**
     * The second argument is typed by the AvailabilityCheck interface, so any implementation of it
     * can be passed.
     */
    fun createOverrideDelegate(
        streamVolumeOverrider: AlarmStreamVolumeOverrider,
        overrideManager: AvailabilityCheck,
    ): ConditionalAlarmOverrider {
        return ConditionalAlarmOverrider(streamVolumeOverrider, overrideManager)
    }
}
