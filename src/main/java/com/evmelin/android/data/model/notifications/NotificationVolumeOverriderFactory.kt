package com.evmelin.android.data.model.notifications

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import app.work.WorkManagerProvider

/**
 * Hands out the [NotificationVolumeOverrider] the push service and the volume reset worker use. Each
 * read builds one on the current system audio service; the state they share lives in [preferences].
 */
class NotificationVolumeOverriderFactory(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val workManagerProvider: WorkManagerProvider,
) {
    val overrider: NotificationVolumeOverrider
        get() = NotificationVolumeOverrider(
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager,
            preferences,
            workManagerProvider,
        )
}
