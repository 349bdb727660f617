package com.evmelin.android.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.push.RawResourceExporter

/**
 * Copies the app's alert sounds (its raw resources, PagerDutyConstants.priorityResourceMap) into the
 * device's notification and ringtone folders, so they can be picked as a channel's or the phone's
 * sound (RawResourceExporter skips the files already there).
 */
class RingtoneExportWork(
    appContext: Context,
    workerParameters: WorkerParameters,
) : Worker(appContext, workerParameters) {

    override fun doWork(): Result {
        RawResourceExporter(applicationContext).exportAll()
        return Result.success()
    }
}
