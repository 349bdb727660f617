package app.receiver2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Receives the system's connectivity broadcasts, for which the Application registers it, and
 * republishes the connected state.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    private final BehaviorSubject<Boolean> connectivity = BehaviorSubject.create();

    /**
     * Emits the connected state read on each broadcast. A new subscriber first gets the last state
     * received, if any broadcast has come yet. The same state can come twice in a row.
     */
    public Observable<Boolean> getConnectivityObservable() {
        return connectivity.hide();
    }

    /**
     * True when the system reports an active network that is connected; no active network reads
     * as disconnected.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        connectivity.onNext(isConnected(context));
    }
}
