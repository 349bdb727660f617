/*
 * Turns a raw IBinder into a ResultService: null stays null, and a same-process object registered
 * under the decoded descriptor is returned directly. Any other binder is wrapped in a
 * ResultServiceProxy that marshals calls across processes.
 */
package app.service2;

import android.os.IBinder;
import android.os.IInterface;

import app.strings.TextDecoder;

public abstract class ServiceStub extends BinderStub implements ResultService {

    public static ResultService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(TextDecoder.decode("jHLl"));
        if (local instanceof ResultService) {
            return (ResultService) local;
        }
        return new ResultServiceProxy(binder);
    }

    protected ServiceStub() {
        super(null);
    }
}
