/*
 * Rebuilds an AccountParcel by reading field headers until the data position reaches the end
 * offset. Field 1 is assigned to version and field 2 to the AccountRequest, read through
 * AccountRequest.CREATOR.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.signin2.AccountRequest;

public final class AccountParcelCreator implements Parcelable.Creator<AccountParcel> {

    @Override
    public final AccountParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        int version = 0;
        AccountRequest account = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.n(parcel);
            int fieldId = SafeParcelReader.i(header);
            // Fields may arrive in any order. A repeated id overwrites the earlier value, and ids
            // other than 1 and 2 go to SafeParcelReader.t. A field that never appears leaves
            // version at 0 or account null.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.t(parcel, header);
                } else {
                    account = (AccountRequest) SafeParcelReader.c(parcel, header, AccountRequest.CREATOR);
                }
            } else {
                version = SafeParcelReader.p(parcel, header);
            }
        }

        SafeParcelReader.h(parcel, end);
        return new AccountParcel(version, account);
    }

    @Override
    public final AccountParcel[] newArray(int size) {
        return new AccountParcel[size];
    }
}
