/*
 * Parcelable carrying a version code, a result code and an optional Intent, written in id order as
 * fields 1, 2 and 3; ResultParcelCreator maps the same ids back. SignInCallbacksStub reads one for
 * transaction code 3.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AbstractSafeParcelable;
import app.parcel.SafeParcelWriter;

public final class ResultParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ResultParcel> CREATOR = new ResultParcelCreator();

    final int versionCode;

    /**
     * resultCode and data are not final, unlike versionCode, but no code in this class reassigns
     * them after construction.
     */
    private int resultCode;

    private Intent data;

    ResultParcel(int versionCode, int resultCode, Intent data) {
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int versionCode = this.versionCode;
        int headerPosition = SafeParcelWriter.a(parcel);
        SafeParcelWriter.i(parcel, 1, versionCode);
        SafeParcelWriter.i(parcel, 2, this.resultCode);
        SafeParcelWriter.m(parcel, 3, this.data, flags, false);
        SafeParcelWriter.b(parcel, headerPosition);
    }
}
