/*
 * Server side of the binder interface that ServiceProxy calls: handleTransact maps transaction
 * codes to the subclass's getWrapper and getCount and writes their results into the reply.
 */
package app.signin2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.BinderStub;
import app.ipc.ParcelUtils;
import app.strings.TextDecoder;
import app.wrapper.ObjectWrapper;

public abstract class ServiceStub extends BinderStub implements ServiceInterface {
    public ServiceStub() {
        super(TextDecoder.decode("jO4e"));
    }

    public static ServiceInterface asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface(TextDecoder.decode("jO4W"));
        // A binder from the same process returns its local object here, so calls avoid parceling;
        // otherwise a ServiceProxy wraps the remote binder.
        if (queryLocalInterface instanceof ServiceInterface) {
            return (ServiceInterface) queryLocalInterface;
        }
        return new ServiceProxy(iBinder);
    }

    @Override // app.ipc.BinderStub
    protected final boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                ObjectWrapper wrapper = getWrapper();
                // The no-exception marker is written before the result, so the reply starts with
                // it.
                reply.writeNoException();
                ParcelUtils.writeWrapper(reply, wrapper);
                return true;
            case 2:
                int count = getCount();
                reply.writeNoException();
                reply.writeInt(count);
                return true;
            // Returning false reports the code as not handled by this stub.
            default:
                return false;
        }
    }
}
