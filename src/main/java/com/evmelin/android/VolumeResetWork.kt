package com.evmelin.android

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.evmelin.android.data.model.notifications.NotificationVolumeOverrider
import java.time.Duration

/**
 * Puts the notification volume back after an alert raised it (NotificationVolumeOverrider schedules
 * it, replacing the one already waiting, so it runs once the alerts have stopped).
 */
class VolumeResetWork(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val volumeOverrider: NotificationVolumeOverrider,
) : Worker(appContext, workerParameters) {

    override fun doWork(): Result {
        volumeOverrider.resetVolume()
        return Result.success()
    }

    companion object {
        /** The unique work name, so a later alert replaces the reset already scheduled. */
        const val WORK_NAME = "notification_volume_reset"

        fun createRequest(delay: Duration): OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(VolumeResetWork::class.java)
                .setInitialDelay(delay)
                .addTag(WORK_NAME)
                .build()
    }
}
