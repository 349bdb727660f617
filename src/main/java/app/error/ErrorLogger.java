/*
 * Adapts API error logging to a Kotlin one-argument function. invoke casts its argument to
 * Throwable, forwards it to LogRouter.logApiError and returns Unit; INSTANCE is the shared
 * singleton.
 */
package app.error;

import app.util.LogRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorLogger implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void logError(Throwable error) {
        LogRouter.logApiError(error);
    }

    @Override
    public Object invoke(Object object) {
        logError((Throwable) object);
        return Unit.INSTANCE;
    }
}
