package com.evmelin.android.feature.contactmanagement.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.interactor.AccessCheckUseCase
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result as Outcome
import app.providers.SyncUseCase
import app.util.LogRouter

/**
 * The weekly contact sync (ContactSyncWorkSpec, scheduled through ContactSyncSchedule). Without a
 * signed-in account there is nothing to sync and the run ends as a success; otherwise it loads the
 * account anew. A load that failed before a response arrived, or on a server error (5xx), is
 * retried under the request's backoff policy; any other failure ends the run.
 */
class UpdatePagerDutyContactWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val accessCheck: AccessCheckUseCase,
    private val syncUseCase: SyncUseCase,
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        if (!accessCheck()) return Result.success()
        return when (val outcome = syncUseCase.load(Unit)) {
            is Outcome.Success -> Result.success()
            is Outcome.Failure -> {
                LogRouter.logMessage(javaClass.simpleName + ": " + outcome.failure)
                if (outcome.failure.isRetryable()) Result.retry() else Result.failure()
            }
        }
    }

    private fun Failure.isRetryable(): Boolean = when (this) {
        is Failure.NetworkFailure -> true
        is Failure.HttpFailure -> code >= 500
        else -> false
    }
}
