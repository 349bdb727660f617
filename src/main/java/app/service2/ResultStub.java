/*
 * Receiving end of ResultListener: for transaction 2 it reads an optional Bundle, rejects leftover
 * bytes, and passes the Bundle to the subclass's onResult. Any other code returns false.
 */
package app.service2;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.strings.TextDecoder;

public abstract class ResultStub extends BinderStub implements ResultListener {

    public ResultStub() {
        super(TextDecoder.decode("jHLB"));
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 2) {
            return false;
        }
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        int marker = FieldType.MARKER;
        // A leading int of 0 means no Bundle was sent, so onResult then receives null.
        Bundle bundle = data.readInt() == 0 ? null : (Bundle)creator.createFromParcel(data);
        int extra = data.dataAvail();
        // Bytes left after the Bundle count as a malformed parcel; for example 8 unread bytes
        // throw with 8 appended to the message.
        if (extra > 0) {
            throw new BadParcelableException(TextDecoder.decode("jHL9") + extra);
        }
        onResult(bundle);
        return true;
    }
}
