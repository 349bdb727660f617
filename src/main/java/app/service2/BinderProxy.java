/*
 * Client-side base for Binder interfaces: subclasses get a Parcel that already starts with the
 * interface token, fill it, and pass it to transactAndRecycle, which sends it to the remote
 * binder.
 */
package app.service2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.strings.TextDecoder;

public abstract class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BinderProxy(IBinder remote, String interfaceName) {
        this.remote = remote;
        this.descriptor = TextDecoder.decode("jHLD");
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    protected final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    protected final void transactAndRecycle(int result, Parcel data) throws RemoteException {
        try {
            // A null reply with flag 1 (FLAG_ONEWAY) makes this a one-way call that returns
            // without waiting for the remote side; the finally block recycles the Parcel even when
            // transact throws.
            remote.transact(2, data, null, 1);
        } finally {
            data.recycle();
        }
    }
}
