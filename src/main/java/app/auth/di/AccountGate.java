package app.auth.di;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The check AuthActivity makes before it starts a sign-in: signing in needs the sign-in service, so
 * it is available only while the system reports an active network that is connected. No
 * connectivity service or no active network reads as unavailable.
 */
public final class AccountGate implements AvailabilityChecker {
    @Override
    public boolean isAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
