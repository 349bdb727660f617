/*
 * Parcelable holding a version and an AccountRequest; SignInClientImpl builds it with version 1.
 * writeToParcel stores them as fields 1 and 2, the same ids AccountParcelCreator reads back.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.signin2.AccountRequest;

import app.parcel.AbstractSafeParcelable;
import app.parcel.SafeParcelWriter;

public final class AccountParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<AccountParcel> CREATOR = new AccountParcelCreator();

    final int version;

    final AccountRequest account;

    AccountParcel(int version, AccountRequest account) {
        this.version = version;
        this.account = account;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position from the opening call is handed to the closing call, so every field write
        // must sit between the two.
        int headerPosition = SafeParcelWriter.a(parcel);
        SafeParcelWriter.i(parcel, 1, this.version);
        SafeParcelWriter.m(parcel, 2, this.account, flags, false);
        SafeParcelWriter.b(parcel, headerPosition);
    }
}
