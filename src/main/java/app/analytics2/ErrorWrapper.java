/*
 * Wraps any Throwable as a Failure.ExceptionBase by handing it straight to the superclass.
 */
package app.analytics2;

import app.lifecycle.flow.Failure;

public final class ErrorWrapper extends Failure.ExceptionBase {
    public ErrorWrapper(Throwable th) {
        super(th);
    }
}
