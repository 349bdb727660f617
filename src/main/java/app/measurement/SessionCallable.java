/*
 * Defers work until call(), which wraps the stored data source and app id in a new H2. It returns
 * that H2 together with a fixed decoded string inside a new P7_2, so each call builds fresh
 * objects.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.P7_2;
import com.google.android.gms.measurement.internal.H2;
import com.google.android.gms.measurement.internal.I2_2;

import java.util.concurrent.Callable;

import app.strings.TextDecoder;

public final class SessionCallable implements Callable {
    private I2_2 dataSource;
    private String appId;

    public SessionCallable(I2_2 dataSource, String appId) {
        this.dataSource = dataSource;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        I2_2 dataSource = this.dataSource;
        String appId = this.appId;
        H2 propertyValues = new H2(dataSource, appId);
        String tail = TextDecoder.decode("jjbq3");
        return new P7_2(tail, propertyValues);
    }
}
