/*
 * Service-side base for Binder interfaces: it registers itself as the local interface under a
 * decoded descriptor. onTransact checks the interface token of each ordinary call before handing
 * it to the subclass's dispatchTransaction.
 */
package app.service2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.strings.TextDecoder;

public abstract class BinderStub extends Binder implements IInterface {

    protected BinderStub(String interfaceName) {
        attachInterface(this, TextDecoder.decode("jHLP"));
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 is 0xFFFFFF, IBinder.LAST_CALL_TRANSACTION; codes above it are system
        // transactions that Binder.onTransact may answer itself, and only those it declines reach
        // the subclass, without a token check.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }
}
