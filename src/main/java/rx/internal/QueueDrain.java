/*
 * Lets a drain loop deliver a value to an Observer and query the error, cancellation, disposal and
 * fusion settings.
 */
package rx.internal;

import observable.Observer;

public interface QueueDrain {
    void accept(Observer observer, Object obj);

    Throwable getError();

    boolean isCancelled();

    boolean isDisposed();

    int requestFusion(int i);
}
