/*
 * Client for a remote sign-in service, connected through ServiceClient with settings from
 * ClientConfig. signIn packs the account, the session id and any saved default-account sign-in
 * into an AccountParcel and sends it, with a SignInCallbacks, through the SignInServiceProxy that
 * createServiceInterface builds from the binder. getServiceRequestExtras returns the extras Bundle
 * given to the constructor, which buildExtrasBundle can prepare from the same settings. It adds
 * the client package name when that differs from the context's package name.
 */
package app.signin;

import android.accounts.Account;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.accounts.AccountStore;

import app.availability.ConnectionStatus;

import app.client.SignInClient;

import app.signin2.AccountRequest;
import app.signin2.BaseClient;
import app.signin2.ClientConfig;
import app.signin2.Preconditions;
import app.signin2.ServiceClient;

import app.strings.TextDecoder;

public class SignInClientImpl extends ServiceClient implements SignInClient {

    public static final int DEFAULT_FLAGS;

    private final boolean ready;

    private final ClientConfig clientSettings;

    private final Bundle extras;

    /**
     * Captured from clientSettings at construction; signIn passes it through
     * Preconditions.checkNotNull before building the request.
     */
    private final Integer sessionId;

    static {
        DEFAULT_FLAGS = 0;
    }

    public SignInClientImpl(Context context, Looper looper, boolean unusedFlag, ClientConfig clientSettings, Bundle extras, com.google.android.gms.common.api.c_2.a_2 connectedListener, com.google.android.gms.common.api.c_2.b_2 failedListener) {
        // The connected and failed listeners go straight to ServiceClient with the settings; ready
        // is set true here and nothing changes it afterwards.
        super(context, looper, 44, clientSettings, connectedListener, failedListener);
        this.ready = true;
        this.clientSettings = clientSettings;
        this.extras = extras;
        this.sessionId = clientSettings.getSessionId();
    }

    public static Bundle buildExtrasBundle(ClientConfig clientSettings) {
        clientSettings.getOptions();
        Integer sessionId = clientSettings.getSessionId();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TextDecoder.decode("jcEj"), clientSettings.getAccount());
        // The session id key is written only when a session id is set; the keys that follow always
        // get the fixed values shown.
        if (sessionId != null) {
            bundle.putInt(TextDecoder.decode("jcEc"), sessionId);
        }

        bundle.putBoolean(TextDecoder.decode("jcEq"), false);
        bundle.putBoolean(TextDecoder.decode("jcEZ"), false);
        bundle.putString(TextDecoder.decode("jcER"), null);
        bundle.putBoolean(TextDecoder.decode("jcEL"), true);
        bundle.putBoolean(TextDecoder.decode("jcE7"), false);
        bundle.putString(TextDecoder.decode("jcEi"), null);
        bundle.putString(TextDecoder.decode("jcEJ"), null);
        bundle.putBoolean(TextDecoder.decode("jcEH"), false);
        return bundle;
    }

    @Override
    protected final Bundle getServiceRequestExtras() {
        String packageName = this.clientSettings.getClientPackageName();
        // equals is called on the context's package name, so a null client package name also
        // counts as different and is stored as a null string. The stored bundle itself is
        // modified, so later calls return it with that key already set.
        if (!this.getContext().getPackageName().equals(packageName)) {
            BaseBundle bundle = this.extras;
            ClientConfig settings = this.clientSettings;
            bundle.putString(TextDecoder.decode("jcEt"), settings.getClientPackageName());
        }

        return this.extras;
    }

    @Override
    protected final String getServiceName() {
        return TextDecoder.decode("jcEk");
    }

    @Override
    protected final String getServiceAction() {
        return TextDecoder.decode("jcEV");
    }

    @Override
    public final int getMinVersion() {
        return 12451000;
    }

    @Override
    public final void signIn(SignInCallbacks callback) {
        Preconditions.checkNotNull(callback, TextDecoder.decode("jcEg"));

        try {
            Account account = this.clientSettings.getAccountOrDefault();
            String accountName = account.name;
            GoogleSignInAccount signInAccount;
            // Only an account named "<<default account>>" loads the saved GoogleSignInAccount from
            // AccountStore; any other name sends null in its place.
            if ("<<default account>>".equals(accountName)) {
                signInAccount = AccountStore.getInstance(this.getContext()).getSavedAccount();
            } else {
                signInAccount = null;
            }

            // The request is wrapped in AccountParcel version 1, and getService's result is cast
            // to SignInServiceProxy, the type createServiceInterface returns.
            AccountRequest request = new AccountRequest(account, (Integer) Preconditions.checkNotNull(this.sessionId), signInAccount);
            ((SignInServiceProxy) this.getService()).signIn(new AccountParcel(1, request), callback);
        } catch (RemoteException e) {
            try {
                // never runs; lets the compiler accept the RemoteException handler below
                if (false) {
                    throw (RemoteException) null;
                }
                // A failed remote call is reported to the same callback as a SignInResultParcel
                // with version 1, a ConnectionStatus with code 8 and no resolution. Only
                // RemoteException is caught, so other exceptions still propagate.
                callback.onSignInResult(new SignInResultParcel(1, new ConnectionStatus(8, null), null));
            } catch (RemoteException e1) {
                // If that report fails too, the log entry carries the first exception, e, not e1.
                Log.wtf(TextDecoder.decode("jcE5"), TextDecoder.decode("jcE0"), e);
            }
        }

    }

    @Override
    public final boolean isReady() {
        return this.ready;
    }

    @Override
    public final void connect() {
        // Connecting without an explicit callback uses BaseClient.DefaultConnectCallback.
        this.connect(new BaseClient.DefaultConnectCallback());
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null. Otherwise a local SignInServiceProxy found under the
        // descriptor is reused, and any other local interface, or none, leads to a new proxy
        // around the binder.
        if (binder == null) {
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface(TextDecoder.decode("jcEO"));
            return localInterface instanceof SignInServiceProxy ? (SignInServiceProxy) localInterface : new SignInServiceProxy(binder);
        }
    }
}
