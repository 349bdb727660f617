/*
 * Runs one background job that calls the injected use case with Unit and turns its outcome into a
 * WorkManager result. A success gives success, a network failure gives retry, and any other
 * failure gives failure. Each branch logs a message first, and the success message has the
 * returned value appended.
 */
package com.evmelin.android.feature.oncalls.glance.view.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.evmelin.android.common.work.CoroutineWorkerWithTimeout
import app.util.LogRouter
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result as Outcome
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

  companion object {}

  override suspend fun doWork(): ListenableWorker.Result {
    LogRouter.logMessage(caQMZ7.fwH5g0("j78Z"))
    return when (
      val result =
        populateOnCallWidgetRepositoryUseCase.run(Unit)
    ) {
      is Outcome.Success -> {
        LogRouter.logMessage(caQMZ7.fwH5g0("j78R") + result.value)
        ListenableWorker.Result.success()
      }
      is Outcome.Failure -> {
        LogRouter.logMessage(caQMZ7.fwH5g0("j78L"))
        val failure = result.failure

        // Only network failures are retried: the server may be reachable on a later run
        val isFailingButRetryable =
          when (failure) {
            is Failure.NetworkFailure -> true
            else -> false
          }

        when {
          // retry() lets WorkManager schedule this work again under its backoff policy, while
          // failure() ends the request without another attempt.
          isFailingButRetryable -> ListenableWorker.Result.retry()
          else -> ListenableWorker.Result.failure()
        }
      }
    }
  }
}
