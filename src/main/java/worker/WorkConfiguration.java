package worker;

import androidx.work.WorkerFactory;

/**
 * What the application component hands to WorkManager's configuration: the factory that creates
 * the app's workers.
 */
public class WorkConfiguration {

    private final WorkerFactory workerFactory;

    public WorkConfiguration(WorkerFactory workerFactory) {
        this.workerFactory = workerFactory;
    }

    public WorkerFactory getWorkerFactory() {
        return workerFactory;
    }
}
