package com.evmelin.android.data.model.notifications

import android.content.SharedPreferences
import android.media.AudioManager
import androidx.work.ExistingWorkPolicy
import app.util.LogRouter
import app.work.WorkManagerProvider
import com.evmelin.android.VolumeResetWork
import java.time.Duration

/**
 * Raises the notification stream for an incoming alert and puts it back afterwards.
 *
 * The first override saves the ringer mode and the notification volume, switches the ringer to
 * normal and turns the stream up to its maximum. Every override (the first and any that follow while
 * one is running) schedules [VolumeResetWork] [RESET_DELAY] later, replacing the reset already
 * scheduled, so the volume goes back once no alert has come for that long. [resetVolume] restores
 * the saved state and forgets it.
 */
class NotificationVolumeOverrider(
    private val audioManager: AudioManager,
    private val preferences: SharedPreferences,
    private val workManagerProvider: WorkManagerProvider,
) {

    /** [instanceId] names the caller (a push service instance) in the log. */
    fun handleVolumeOverride(instanceId: String) {
        LogRouter.logMessage(javaClass.simpleName + " override from " + instanceId)
        if (!isOverrideActive()) {
            preferences.edit()
                .putInt(KEY_RINGER_MODE, audioManager.ringerMode)
                .putInt(KEY_VOLUME, audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION))
                .apply()
            audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
            audioManager.setStreamVolume(
                AudioManager.STREAM_NOTIFICATION,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION),
                0,
            )
        }
        workManagerProvider.getWorkManager().enqueueUniqueWork(
            VolumeResetWork.WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            VolumeResetWork.createRequest(RESET_DELAY),
        )
    }

    /** Puts back the state saved by the first override; does nothing when no override is running. */
    fun resetVolume() {
        if (!isOverrideActive()) return
        audioManager.setStreamVolume(
            AudioManager.STREAM_NOTIFICATION,
            preferences.getInt(KEY_VOLUME, audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)),
            0,
        )
        audioManager.ringerMode = preferences.getInt(KEY_RINGER_MODE, audioManager.ringerMode)
        preferences.edit().remove(KEY_RINGER_MODE).remove(KEY_VOLUME).apply()
    }

    fun isOverrideActive(): Boolean = preferences.contains(KEY_VOLUME)

    companion object {
        /** How long after the latest alert the volume goes back. */
        val RESET_DELAY: Duration = Duration.ofSeconds(15)

        private const val KEY_RINGER_MODE = "notification_override_saved_ringer_mode"
        private const val KEY_VOLUME = "notification_override_saved_volume"
    }
}
