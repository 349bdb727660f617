/*
 * Receiving side of SignInCallbacks over a binder. dispatchTransaction reads each incoming parcel
 * according to its transaction code. Only code 8, a SignInResultParcel, is forwarded to
 * onSignInResult, which subclasses implement. The constructor passes a decoded interface
 * descriptor to StubBase.
 */
package app.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.availability.ConnectionStatus;

import app.binder.ParcelHelper;
import app.binder.StubBase;

import app.strings.TextDecoder;

public abstract class SignInCallbacksStub extends StubBase implements SignInCallbacks {

    public SignInCallbacksStub() {
        super(TextDecoder.decode("jcEh"));
    }

    // unhandled calls still read their arguments so the parcel is fully consumed
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Codes 3, 4, 6, 7 and 9 each read one or two typed objects in a fixed order and then drop
        // them. Only code 8 calls into the subclass.
        switch(code) {
            case 7: {
                Status status = (Status)ParcelHelper.readTyped(data, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount)ParcelHelper.readTyped(data, GoogleSignInAccount.CREATOR);
                ParcelHelper.finishRead(data);
                break;
            }
            case 8: {
                SignInResultParcel result = (SignInResultParcel)ParcelHelper.readTyped(data, SignInResultParcel.CREATOR);
                // finishRead runs before onSignInResult. If the callback throws, writeNoException
                // is never reached and dispatchTransaction does not return true.
                ParcelHelper.finishRead(data);
                this.onSignInResult(result);
                break;
            }
            case 9: {
                ItemListParcel items = (ItemListParcel)ParcelHelper.readTyped(data, ItemListParcel.CREATOR);
                ParcelHelper.finishRead(data);
                break;
            }
            case 6: {
                Status status = (Status)ParcelHelper.readTyped(data, Status.CREATOR);
                ParcelHelper.finishRead(data);
                break;
            }
            case 4: {
                Status status = (Status)ParcelHelper.readTyped(data, Status.CREATOR);
                ParcelHelper.finishRead(data);
                break;
            }
            case 3: {
                ConnectionStatus connectionStatus = (ConnectionStatus)ParcelHelper.readTyped(data, ConnectionStatus.CREATOR);
                ResultParcel result = (ResultParcel)ParcelHelper.readTyped(data, ResultParcel.CREATOR);
                ParcelHelper.finishRead(data);
                break;
            }
            default:
                // An unknown code returns false and writes nothing to reply.
                return false;
        }

        // Every handled code reaches this point, so each handled dispatch writes a no-exception
        // reply and returns true.
        reply.writeNoException();
        return true;
    }
}
