/*
 * Client proxy for ResultService that writes a caller string, a Bundle and a listener binder into
 * one Parcel and sends it one-way through BinderProxy.
 */
package app.service2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.strings.TextDecoder;

final class ResultServiceProxy extends BinderProxy implements ResultService {

    ResultServiceProxy(IBinder binder) {
        super(binder, TextDecoder.decode("jHLX"));
    }

    @Override
    public final void deliverResult(String caller, Bundle data, ResultListener listener) throws RemoteException {
        Parcel parcel = newRequestParcel();
        parcel.writeString(caller);
        int marker = FieldType.MARKER;
        // 1 is written as the presence flag ahead of the Bundle, the same form ResultStub checks
        // with readInt(); a null data throws at writeToParcel.
        parcel.writeInt(1);
        data.writeToParcel(parcel, 0);
        parcel.writeStrongBinder((IBinder)listener);
        transactAndRecycle(2, parcel);
    }
}
