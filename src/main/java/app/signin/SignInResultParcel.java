/*
 * Parcelable result of a sign-in attempt: a version, a ConnectionStatus and an optional
 * ActionInput resolution. They are written as fields 1, 2 and 3 and read back under the same ids
 * by SignInResultParcelCreator. SignInCallbacksStub decodes one for transaction code 8, and
 * SignInClientImpl builds one with version 1 and no resolution when the remote call fails.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.availability.ConnectionStatus;

import app.signin2.ActionInput;

import app.parcel.AbstractSafeParcelable;
import app.parcel.SafeParcelWriter;

public final class SignInResultParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<SignInResultParcel> CREATOR = new SignInResultParcelCreator();

    final int version;

    private final ConnectionStatus status;

    private final ActionInput resolution;

    SignInResultParcel(int version, ConnectionStatus status, ActionInput resolution) {
        this.version = version;
        this.status = status;
        this.resolution = resolution;
    }

    public final ConnectionStatus getStatus() {
        return this.status;
    }

    public final ActionInput getResolution() {
        return this.resolution;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position from the opening call is passed to the closing call, so all three field
        // writes must sit between them.
        int headerPosition = SafeParcelWriter.a(parcel);
        SafeParcelWriter.i(parcel, 1, this.version);
        SafeParcelWriter.m(parcel, 2, this.status, flags, false);
        SafeParcelWriter.m(parcel, 3, this.resolution, flags, false);
        SafeParcelWriter.b(parcel, headerPosition);
    }
}
