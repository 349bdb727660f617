package com.evmelin.android.feature.notifications.override

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notifications.alarm.ConditionalAlarmOverrider
import java.time.Duration

/**
 * Ends an alarm-stream override (AlarmStreamVolumeOverrider schedules it): stops the alert sound and
 * puts the alarm volume back. While the override is not available (ConditionalAlarmOverrider's
 * condition fails) there is nothing to reset.
 */
class StreamVolumeResetWork(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val overrider: ConditionalAlarmOverrider,
) : Worker(appContext, workerParameters) {

    override fun doWork(): Result {
        overrider.getOverrider()?.handleVolumeReset()
        return Result.success()
    }

    companion object {
        /** The unique work name, so a later alert replaces the reset already scheduled. */
        const val WORK_NAME = "alarm_stream_volume_reset"

        fun createRequest(delay: Duration): OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(StreamVolumeResetWork::class.java)
                .setInitialDelay(delay)
                .addTag(WORK_NAME)
                .build()
    }
}
