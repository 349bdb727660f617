package app.async.tasks;

import app.incident.ui2.CountTask;

/**
 * Declares no members of its own; every Task is a CountTask.
 */
public interface Task extends CountTask {

    abstract class Defaults {
        // Delegates to the default implementation inherited from CountTask.
        public static Object invokeDefault(Task task, mh.d_2 continuation) {
            return CountTask.Defaults.invokeDefault(task, continuation);
        }
    }
}
