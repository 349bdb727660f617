/*
 * Binder interface with one callback, which receives the SignInResultParcel of a sign-in attempt.
 */
package app.signin;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {

    void onSignInResult(SignInResultParcel result);
}
