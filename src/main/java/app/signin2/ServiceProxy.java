/*
 * Client side of a binder interface: each call sends a transaction code, 1 for getWrapper and 2
 * for getCount, and reads the result from the reply parcel.
 */
package app.signin2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.BinderProxy;
import app.strings.TextDecoder;
import app.wrapper.ObjectWrapper;

public final class ServiceProxy extends BinderProxy implements ServiceInterface {
    ServiceProxy(IBinder iBinder) {
        super(iBinder, TextDecoder.decode("jO4k"));
    }

    @Override // app.signin2.ServiceInterface
    public final ObjectWrapper getWrapper() throws RemoteException {
        Parcel transactAndRead = transactAndRead(1, obtainParcelWithToken());
        IBinder readStrongBinder = transactAndRead.readStrongBinder();
        ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(readStrongBinder);
        // The value is taken out of the reply before it is recycled; reading after recycle would
        // use a parcel the pool may hand out again.
        transactAndRead.recycle();
        return asInterface;
    }

    @Override // app.signin2.ServiceInterface
    public final int getCount() throws RemoteException {
        Parcel transactAndRead = transactAndRead(2, obtainParcelWithToken());
        int readInt = transactAndRead.readInt();
        transactAndRead.recycle();
        return readInt;
    }
}
