package com.evmelin.android.feature.oncalls.glance.view.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.evmelin.android.common.work.CoroutineWorkerWithTimeout
import app.util.LogRouter
import outcome.Result
import outcome.ResultError
import app.glance.SessionManager
import app.strings.caQMZ7

class OnCallWidgetWorker(
  context: Context,
  workerParameters: WorkerParameters,
  private val populateOnCallWidgetRepositoryUseCase: SessionManager,
) : CoroutineWorkerWithTimeout(
  context = context,
  workerParameters = workerParameters,
) {

  companion object

  /**
   * Maps the single populate() outcome onto a WorkManager result: success, retry or failure.
   */
  override suspend fun doWork(): ListenableWorker.Result {
    LogRouter.log(caQMZ7.fwH5g0("j78Z"))
    return when (
      val result =
        populateOnCallWidgetRepositoryUseCase.populate()
    ) {
      is Result.Success -> {
        LogRouter.log(caQMZ7.fwH5g0("j78R") + result.value)
        ListenableWorker.Result.success()
      }
      is Result.Failure -> {
        LogRouter.log(caQMZ7.fwH5g0("j78L"))
        val failure = result.value

        // Only failures that report themselves as retryable are retried
        val isFailingButRetryable =
          when (failure) {
            is ResultError.Retryable -> failure.isRetryable()
            else -> false
          }

        when {
          // Retry hands the work back to WorkManager, which reruns it under the request's backoff
          // policy. Every other failure ends this run for good.
          isFailingButRetryable -> ListenableWorker.Result.retry()
          else -> ListenableWorker.Result.failure()
        }
      }
    }
  }
}
