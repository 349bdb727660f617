/*
 * Rebuilds a SignInResultParcel by reading fields until the data position reaches the end offset.
 * Field 1 is taken as the version, field 2 as a ConnectionStatus and field 3 as an ActionInput;
 * each object is read through its own CREATOR.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.availability.ConnectionStatus;

import app.signin2.ActionInput;

public final class SignInResultParcelCreator implements Parcelable.Creator<SignInResultParcel> {

    @Override
    public final SignInResultParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        int version = 0;
        ConnectionStatus status = null;
        ActionInput resolution = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.n(parcel);
            int fieldId = SafeParcelReader.i(header);
            // Fields can come in any order. Ids other than 1, 2 and 3 go to SafeParcelReader.t,
            // and a repeated id keeps its last value. Missing fields leave version at 0 and status
            // or resolution null, which getStatus and getResolution then return.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.t(parcel, header);
                    } else {
                        resolution = (ActionInput) SafeParcelReader.c(parcel, header, ActionInput.CREATOR);
                    }
                } else {
                    status = (ConnectionStatus) SafeParcelReader.c(parcel, header, ConnectionStatus.CREATOR);
                }
            } else {
                version = SafeParcelReader.p(parcel, header);
            }
        }

        SafeParcelReader.h(parcel, end);
        return new SignInResultParcel(version, status, resolution);
    }

    @Override
    public final SignInResultParcel[] newArray(int size) {
        return new SignInResultParcel[size];
    }
}
