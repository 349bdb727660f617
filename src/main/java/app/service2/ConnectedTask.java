/*
 * Runs on the bridge's handler thread after the service connects. It stores the service interface,
 * registers for binder death and clears the binding-in-progress flag, then runs every queued task
 * in order and empties the queue.
 */
package app.service2;

import android.os.IBinder;

import java.util.List;

final class ConnectedTask extends BaseTask {
    final IBinder binder;
    final ConnectionListener connection;

    ConnectedTask(ConnectionListener connection, IBinder binder) {
        super();
        this.binder = binder;
        this.connection = connection;
    }

    @Override
    public final void execute() {
        ServiceBridge.setService(connection.bridge, ServiceStub.asInterface(binder));
        ServiceBridge.linkToDeath2(connection.bridge);
        ServiceBridge.setBound(connection.bridge, false);
        for (Runnable task : (List<Runnable>) ServiceBridge.getPendingTasks(connection.bridge)) {
            task.run();
        }
        ServiceBridge.getPendingTasks(connection.bridge).clear();
    }
}
