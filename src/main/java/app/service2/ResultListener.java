/*
 * Callback interface through which a remote service hands back a Bundle result.
 */
package app.service2;

import android.os.Bundle;
import android.os.IInterface;

public interface ResultListener extends IInterface {

    void onResult(Bundle result);
}
