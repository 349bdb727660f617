/*
 * Takes the worker factory from the running application's WorkManager configuration and asks it
 * for workers by class name, checking the type of each result. It runs under AppTestRunner, which
 * has to start the app's own Application class for the cast below to succeed.
 */
package app.start2

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.evmelin.android.AppTestRunner
import com.evmelin.android.PagerDutyApplication
import com.evmelin.android.feature.contactmanagement.worker.UpdatePagerDutyContactWorker
import com.evmelin.android.feature.main.workers.DeviceRegistrationWorker
import com.evmelin.android.feature.oncalls.glance.view.worker.OnCallWidgetWorker
import java.util.UUID
import java.util.concurrent.Executor
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * The factory WorkManager gets from the Application (through the component's WorkConfiguration)
 * builds the app's workers by class name, with their dependencies, and nothing for other names.
 */
@RunWith(AppTestRunner::class)
class WorkerFactoryMatchTest {

    @Test
    fun applicationFactoryBuildsTheAppWorkersByName() {
        // The cast throws if the runner started any other application class.
        val app = RuntimeEnvironment.getApplication() as PagerDutyApplication
        val factory = app.workManagerConfiguration.workerFactory
        // The executors run work inline, and the updaters throw so that no worker built here can
        // report progress unnoticed.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executor { it.run() }, WorkManagerTaskExecutor(Executor { it.run() }),
            WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> throw AssertionError("no progress") },
            ForegroundUpdater { _, _, _ -> throw AssertionError("no foreground") }
        )

        assertTrue(factory.createWorker(app, UpdatePagerDutyContactWorker::class.java.name, params) is UpdatePagerDutyContactWorker)
        assertTrue(factory.createWorker(app, DeviceRegistrationWorker::class.java.name, params) is DeviceRegistrationWorker)
        assertTrue(factory.createWorker(app, OnCallWidgetWorker::class.java.name, params) is OnCallWidgetWorker)
        // An unknown class name gives null rather than an exception, which WorkerFactory's
        // contract treats as a name this factory does not handle.
        assertNull(factory.createWorker(app, "com.example.UnknownWorker", params))
    }
}
