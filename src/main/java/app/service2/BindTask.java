/*
 * Posted by ServiceBridge.submit, this task runs on the bridge's handler thread, registers the
 * caller's callback and counts one more user of the connection under the bridge lock. It then runs
 * or queues the wrapped task.
 */
package app.service2;

import results.ResultCallback;

final class BindTask extends BaseTask {
    final ResultCallback callback;
    final BaseTask task;
    final ServiceBridge bridge;

    BindTask(ServiceBridge bridge, ResultCallback outerListener, ResultCallback callback, BaseTask task) {
        super(outerListener);
        this.callback = callback;
        this.task = task;
        this.bridge = bridge;
    }

    @Override
    public final void execute() {
        synchronized(ServiceBridge.getLock(bridge)) {
            ServiceBridge.addCallback(bridge, callback);
            // getAndIncrement returns the old count, so a value above zero means an earlier call
            // still holds the connection; UnbindTask later undoes this increment.
            if (ServiceBridge.getPendingCount(bridge).getAndIncrement() > 0) {
                ServiceBridge.getLogger(bridge).info("Already connected to the service.");
            }

            ServiceBridge.bindAndEnqueue(bridge, task);
        }
    }
}
