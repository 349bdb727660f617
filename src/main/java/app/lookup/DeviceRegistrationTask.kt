/*
 * Marks the presenter as stopped, then enqueues a device registration work request with
 * WorkManager and waits for the enqueue to finish. Any exception from that wait becomes a Failure
 * result.
 */
package app.lookup

import app.incident.ui2.CountTask
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.work.WorkManagerProvider
import gateway.Presenter
import com.evmelin.android.feature.main.workers.DeviceRegistrationWorker

class DeviceRegistrationTask(
    private val workManagerProvider: WorkManagerProvider,
    private val registrationRepository: Presenter
) : CountTask {

    suspend fun execute(params: Unit): Result<Unit> {
        // This runs before enqueueing, so the stop mark stays even if the enqueue later fails.
        registrationRepository.markStopped()

        val worker = DeviceRegistrationWorker.createRequest()
        val operation = workManagerProvider.getWorkManager().enqueue(worker)
        return try {
            // This blocks until the enqueue operation completes. It reports whether the request
            // was accepted, not whether the worker ran.
            operation.result.get()
            Result.Success(Unit)
        } catch (error: Exception) {
            Result.Failure(Failure.ExceptionBase(error))
        }
    }
}
