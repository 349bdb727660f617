package app.auth.di;

import android.content.Context;

import app.receiver2.ConnectivityReceiver;

/**
 * The check AuthActivity makes before it starts a sign-in: signing in needs the sign-in service, so
 * it is available only while the system reports an active network that is connected (the same
 * reading as ConnectivityReceiver's). No connectivity service or no active network reads as
 * unavailable.
 */
public final class AccountGate implements AvailabilityChecker {
    @Override
    public boolean isAvailable(Context context) {
        return new ConnectivityReceiver().isConnected(context);
    }
}
