/*
 * Runs on the bridge's handler thread when the service disconnects and drops the death link, the
 * service reference and the binding flag. Unlinking comes first because it reads the service.
 */
package app.service2;

final class DisconnectedTask extends BaseTask {
    final ConnectionListener connection;

    DisconnectedTask(ConnectionListener connection) {
        super();
        this.connection = connection;
    }

    @Override
    public final void execute() {
        ServiceBridge.unlinkFromDeath(connection.bridge);
        ServiceBridge.setService(connection.bridge, null);
        ServiceBridge.setBound(connection.bridge, false);
    }
}
