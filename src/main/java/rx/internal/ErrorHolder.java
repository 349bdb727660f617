/*
 * Atomic slot for collected errors; adding and taking both delegate to ExceptionHelper's
 * compare-and-set logic.
 */
package rx.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorHolder extends AtomicReference {
    public boolean addError(Throwable error) {
        return ExceptionHelper.addThrowable(this, error);
    }

    public Throwable takeError() {
        return ExceptionHelper.terminate(this);
    }
}
