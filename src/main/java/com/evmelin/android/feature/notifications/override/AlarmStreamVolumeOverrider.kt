package com.evmelin.android.feature.notifications.override

import android.content.SharedPreferences
import android.media.AudioManager
import android.media.Ringtone
import androidx.work.ExistingWorkPolicy
import app.links.DeviceInfo
import app.lookup.PrefFlagReader
import app.notifications.alarm.AlarmOverrider
import app.notifications.alarm.RingtoneProvider
import app.velvadex.FeatureFlags
import app.work.WorkManagerProvider
import java.time.Duration

/**
 * Sounds an incoming alert on the alarm stream, which Do Not Disturb and a silenced ringer leave
 * alone, while the user's override preference (PrefFlagReader) is on.
 *
 * The first override saves the alarm stream's volume and turns it up to its maximum; each override
 * plays the alert sound (RingtoneProvider, on the alarm stream) and schedules [StreamVolumeResetWork]
 * for when the sound has played once, replacing the reset already scheduled. [handleVolumeReset]
 * stops the sound and puts the saved volume back.
 */
class AlarmStreamVolumeOverrider(
    private val audioManager: AudioManager,
    private val ringtoneProvider: RingtoneProvider,
    private val preferenceStore: SharedPreferences,
    deviceInfoProvider: DeviceInfo,
    featureFlags: FeatureFlags,
    private val preferenceChecker: PrefFlagReader,
    private val workManager: WorkManagerProvider,
) : AlarmOverrider {

    override fun handleVolumeOverride() {
        if (!preferenceChecker(Unit)) return
        if (!preferenceStore.contains(KEY_ALARM_VOLUME)) {
            preferenceStore.edit()
                .putInt(KEY_ALARM_VOLUME, audioManager.getStreamVolume(AudioManager.STREAM_ALARM))
                .apply()
            audioManager.setStreamVolume(
                AudioManager.STREAM_ALARM,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM),
                0,
            )
        }
        synchronized(AlarmStreamVolumeOverrider) {
            playing?.stop()
            playing = ringtoneProvider.createRingtone()?.also { it.play() }
        }
        val soundLength = ringtoneProvider.getDuration()
        workManager.getWorkManager().enqueueUniqueWork(
            StreamVolumeResetWork.WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            StreamVolumeResetWork.createRequest(
                if (soundLength > 0) Duration.ofMillis(soundLength) else DEFAULT_RESET_DELAY
            ),
        )
    }

    override fun handleVolumeReset() {
        synchronized(AlarmStreamVolumeOverrider) {
            playing?.stop()
            playing = null
        }
        if (preferenceStore.contains(KEY_ALARM_VOLUME)) {
            audioManager.setStreamVolume(
                AudioManager.STREAM_ALARM,
                preferenceStore.getInt(KEY_ALARM_VOLUME, audioManager.getStreamVolume(AudioManager.STREAM_ALARM)),
                0,
            )
            preferenceStore.edit().remove(KEY_ALARM_VOLUME).apply()
        }
    }

    companion object {
        /** When the sound's length can't be read. */
        val DEFAULT_RESET_DELAY: Duration = Duration.ofSeconds(30)

        private const val KEY_ALARM_VOLUME = "alarm_override_saved_volume"

        /** The sound playing for the latest override, shared by every instance so any of them can stop it. */
        private var playing: Ringtone? = null
    }
}
