/*
 * Serializes signals from callers that may run concurrently onto one downstream Observer. A caller
 * that finds emitting false claims it under this object's lock and calls the downstream directly;
 * a caller that finds it true adds a NotificationLite entry to queue and returns. After delivering
 * an item, the emitting caller drains queue in emitLoop until it is null or acceptAny returns
 * true. delayError decides whether a queued error is appended with add or placed with setFirst.
 */
package rx.observers;

import reactive.Observer;

import disposables.Disposable;

import internal.NotificationLite;

import plugins.RxJavaPlugins;

import disposal.DisposableHelper;

import rx.internal.LinkedArrayList;

import app.strings.caQMZ7;

public final class SerializedObserver implements Observer, Disposable {

    final Observer downstream;

    final boolean delayError;

    Disposable upstream;

    /**
     * True while one caller owns delivery; read and written only under the lock, like queue.
     */
    boolean emitting;

    /**
     * Created only when a signal arrives during delivery; null means nothing is pending.
     */
    LinkedArrayList queue;

    /**
     * Volatile so the quick checks outside the lock see a terminal state; each check is repeated
     * inside the lock before acting.
     */
    volatile boolean done;

    /**
     * Defaults delayError to false, so a queued error goes through setFirst.
     */
    public SerializedObserver(Observer downstream) {
        this(downstream, false);
    }

    // Hands the queued notifications to the downstream observer until nothing is left.
    void emitLoop() {
        LinkedArrayList linkedArrayList;
        do {
            // The whole queue is detached under the lock and replayed outside it, so other callers
            // can fill a fresh queue meanwhile.
            synchronized (this) {
                linkedArrayList = this.queue;
                if (linkedArrayList == null) {
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
        } while (!linkedArrayList.acceptAny(this.downstream));
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            // Another caller is delivering, so completion is queued behind its items and done
            // stays false here; the drain delivers it.
            if (this.emitting) {
                LinkedArrayList linkedArrayList = this.queue;
                if (linkedArrayList == null) {
                    linkedArrayList = new LinkedArrayList(4);
                    this.queue = linkedArrayList;
                }
                linkedArrayList.add(NotificationLite.complete());
                return;
            }
            // Setting both flags means nothing reaches the downstream after this onComplete.
            this.done = true;
            this.emitting = true;
        }
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable th) {
        boolean reportToPlugins;
        if (this.done) {
            RxJavaPlugins.onError(th);
            return;
        }
        synchronized (this) {
            if (this.done) {
                reportToPlugins = true;
            } else {
                // Unlike a queued completion, a queued error sets done at once, so later items are
                // dropped.
                if (this.emitting) {
                    this.done = true;
                    LinkedArrayList linkedArrayList = this.queue;
                    if (linkedArrayList == null) {
                        linkedArrayList = new LinkedArrayList(4);
                        this.queue = linkedArrayList;
                    }
                    Object error = NotificationLite.error(th);
                    if (this.delayError) {
                        linkedArrayList.add(error);
                    } else {
                        linkedArrayList.setFirst(error);
                    }
                    return;
                }
                this.done = true;
                this.emitting = true;
                reportToPlugins = false;
            }
        }
        // Both the RxJavaPlugins call and the downstream call happen outside the lock.
        if (reportToPlugins) {
            RxJavaPlugins.onError(th);
            return;
        }
        this.downstream.onError(th);
    }

    @Override
    public void onNext(Object obj) {
        if (this.done) {
            return;
        }
        // A null item cancels the upstream and is turned into an error through onError.
        if (obj == null) {
            this.upstream.dispose();
            onError(new NullPointerException(caQMZ7.fwH5g0("jQKR")));
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                LinkedArrayList linkedArrayList = this.queue;
                if (linkedArrayList == null) {
                    linkedArrayList = new LinkedArrayList(4);
                    this.queue = linkedArrayList;
                }
                linkedArrayList.add(NotificationLite.next(obj));
                return;
            }
            this.emitting = true;
        }
        // Delivered outside the lock; emitLoop then replays anything queued during this call.
        this.downstream.onNext(obj);
        emitLoop();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    public SerializedObserver(Observer downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }
}
