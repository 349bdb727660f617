package app.error;

import app.util.LogRouter;
import ih.J_2;
import vh.l_2;

public final class ErrorLogger implements l_2 {
    /**
     * A single shared instance; the class has no state of its own.
     */
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void logError(Throwable error) {
        LogRouter.logApiError(error);
    }

    @Override
    public Object invoke(Object object) {
        logError((Throwable) object);
        return J_2.a;
    }
}
