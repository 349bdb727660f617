/*
 * Sending side of the sign-in service binder, built by SignInClientImpl.createServiceInterface.
 * signIn writes the AccountParcel and then the callback's binder into one data parcel and sends it
 * as transaction 12.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.ParcelHelper;
import app.binder.ProxyBase;

import app.strings.TextDecoder;

public final class SignInServiceProxy extends ProxyBase implements IInterface {

    SignInServiceProxy(IBinder binder) {
        super(binder, TextDecoder.decode("jcE4"));
    }

    public final void signIn(AccountParcel request, SignInCallbacks callback) throws RemoteException {
        Parcel data = this.obtainData();
        ParcelHelper.writeTyped(data, request);
        ParcelHelper.writeBinder(data, callback);
        this.transact(12, data);
    }
}
