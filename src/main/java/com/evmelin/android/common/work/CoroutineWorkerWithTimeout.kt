package com.evmelin.android.common.work

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import java.time.Duration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A worker whose suspending [doWork] runs in a coroutine that is given at most [timeout]. Work that
 * runs over it is cancelled and asked to retry, so WorkManager reruns it under the request's backoff
 * policy instead of the work hanging until the system stops it. Stopping the worker cancels the
 * coroutine.
 */
abstract class CoroutineWorkerWithTimeout(
    context: Context,
    workerParameters: WorkerParameters,
    private val timeout: Duration = DEFAULT_TIMEOUT,
) : ListenableWorker(context, workerParameters) {

    private val job = Job()

    abstract suspend fun doWork(): Result

    final override fun startWork(): ListenableFuture<Result> =
        CallbackToFutureAdapter.getFuture { completer ->
            CoroutineScope(Dispatchers.Default + job).launch {
                try {
                    completer.set(withTimeoutOrNull(timeout.toMillis()) { doWork() } ?: Result.retry())
                } catch (e: CancellationException) {
                    completer.setCancelled()
                } catch (t: Throwable) {
                    completer.setException(t)
                }
            }
            javaClass.simpleName
        }

    override fun onStopped() {
        super.onStopped()
        job.cancel()
    }

    companion object {
        /** Under WorkManager's own ten-minute limit for a run. */
        val DEFAULT_TIMEOUT: Duration = Duration.ofMinutes(9)
    }
}
