/*
 * Abstract disposable base holding recording state for subclasses: value and error lists, a
 * one-shot latch, a counter, the last thread and two mode integers.
 */
package rx.observers;

import disposables.Disposable;

import internal.GrowableList;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class RecordingConsumer implements Disposable {

    protected final List values = new GrowableList();

    protected final List errors = new GrowableList();

    /**
     * Created with a count of 1, so one countDown releases every waiter for good.
     */
    protected final CountDownLatch done = new CountDownLatch(1);

    protected long count;

    protected Thread lastThread;

    protected boolean checked;

    protected int initialMode;

    protected int currentMode;
}
