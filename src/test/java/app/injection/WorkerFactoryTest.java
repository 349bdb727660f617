package app.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import worker.AppWorkerFactory;
import worker.WorkConfiguration;

/**
 * The factory the Application hands WorkManager: nothing before injection set a configuration,
 * the configured factory's answer after.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkerFactoryTest {

    @Test
    public void returnsNullUntilConfiguredThenAsksTheConfiguredFactory() {
        Context context = RuntimeEnvironment.getApplication();
        AppWorkerFactory factory = new AppWorkerFactory();
        // Null lets WorkManager fall back to creating the worker by its class name.
        assertNull(factory.createWorker(context, "any.Worker", null));

        List<String> asked = new ArrayList<>();
        // Records each class name it is asked for and creates nothing.
        WorkerFactory configured = new WorkerFactory() {
            @Override
            public ListenableWorker createWorker(Context appContext, String workerClassName,
                    WorkerParameters workerParameters) {
                asked.add(workerClassName);
                return null;
            }
        };
        WorkConfiguration configuration = new WorkConfiguration(configured);
        // From here on, requests go to configured; before this line the factory answered null on
        // its own.
        factory.setWorkConfiguration(configuration);

        assertNull(factory.createWorker(context, "some.Worker", null));
        assertEquals(List.of("some.Worker"), asked);
        // The configuration hands back the very factory it was built with.
        assertSame(configured, configuration.getWorkerFactory());
    }
}
