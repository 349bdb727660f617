/*
 * One-shot latch released by either an error or a completion signal. The error is stored before
 * countDown, so a thread returning from await can read it; after a plain completion it stays null.
 */
package rx.internal;

import java.util.concurrent.CountDownLatch;

import functions.Action;
import functions.Consumer;

public final class BlockingObserverLatch extends CountDownLatch implements Consumer, Action {
    public Throwable error;

    public BlockingObserverLatch() {
        super(1);
    }

    public void setError(Throwable error) {
        this.error = error;
        countDown();
    }

    @Override
    public void accept(Object obj) {
        setError((Throwable) obj);
    }

    @Override
    public void run() {
        countDown();
    }
}
