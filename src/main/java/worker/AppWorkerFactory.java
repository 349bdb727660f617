package worker;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

/**
 * The WorkerFactory that the Application gives WorkManager. It passes each request to the factory
 * of the injected WorkConfiguration.
 */
public class AppWorkerFactory extends WorkerFactory {

    @Nullable
    private WorkConfiguration workConfiguration;

    public void setWorkConfiguration(@Nullable WorkConfiguration workConfiguration) {
        this.workConfiguration = workConfiguration;
    }

    /**
     * Returns null while no configuration is set, and whatever the configured factory returns
     * otherwise. On null WorkManager falls back to creating the worker by its class name.
     */
    @Nullable
    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName,
            WorkerParameters workerParameters) {
        if (workConfiguration == null) {
            return null;
        }
        return workConfiguration.getWorkerFactory()
                .createWorker(appContext, workerClassName, workerParameters);
    }
}
