/*
 * Runs on the bridge's handler thread after cancelCallback. It releases one user of the connection
 * and, once none remain, unbinds from the service, clears the service and connection, and fails
 * any callbacks still pending.
 */
package app.service2;

final class UnbindTask extends BaseTask {
    final ServiceBridge bridge;

    UnbindTask(ServiceBridge bridge) {
        super();
        this.bridge = bridge;
    }

    @Override
    public final void execute() {
        synchronized(ServiceBridge.getLock(bridge)) {
            // The count is decremented only when above zero, so it never goes negative: a count of
            // 2 drops to 1 and returns, while 1 drops to 0 and falls through to unbind.
            if (ServiceBridge.getPendingCount(bridge).get() > 0 && ServiceBridge.getPendingCount(bridge).decrementAndGet() > 0) {
                ServiceBridge.getLogger(bridge).info("Leaving the connection open for other ongoing calls.");
                return;
            }
            if (ServiceBridge.peekService(bridge) != null) {
                ServiceBridge.getLogger(bridge).info("Unbind from service.");
                ServiceBridge.getContext(bridge).unbindService(ServiceBridge.getConnection(bridge));
                ServiceBridge.setBound(bridge, false);
                ServiceBridge.setService(bridge, null);
                ServiceBridge.clearConnection(bridge, null);
            }
            // Runs even when no service was bound, so waiting callbacks are failed either way.
            ServiceBridge.abortPending(bridge);
        }
    }
}
