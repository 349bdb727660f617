/*
 * ServiceConnection for ServiceBridge: each callback logs the component name and posts a
 * ConnectedTask or DisconnectedTask to the bridge's handler.
 */
package app.service2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.strings.TextDecoder;

final class ConnectionListener implements ServiceConnection {
    final ServiceBridge bridge;

    ConnectionListener(ServiceBridge bridge, Required b) {
        this.bridge = bridge;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ServiceBridge.getLogger(bridge).info(TextDecoder.decode("jHLr"), name);
        ConnectedTask task = new ConnectedTask(this, binder);
        // Posting keeps connection state changes on the same serial thread as bind and unbind
        // tasks, instead of the main thread that delivers ServiceConnection callbacks.
        bridge.getHandler().post(task);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ServiceBridge.getLogger(bridge).info(TextDecoder.decode("jHLA"), name);
        DisconnectedTask task = new DisconnectedTask(this);
        bridge.getHandler().post(task);
    }
}
