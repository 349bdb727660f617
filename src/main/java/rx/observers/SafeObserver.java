/*
 * Wraps a downstream Observer so that it sees a well-formed sequence even when the upstream
 * misbehaves or the downstream throws. Every signal is gated by done: after a terminal signal is
 * delivered or forced, later onNext and onComplete calls are dropped and later onError calls go to
 * RxJavaPlugins. A signal that arrives before onSubscribe becomes an EmptyDisposable subscription
 * followed by a NullPointerException error. Exceptions from the downstream pass
 * Exceptions.throwIfFatal and are then routed to onError or RxJavaPlugins, joined in a
 * CompositeException when several arise.
 */
package rx.observers;

import reactive.Observer;

import disposables.Disposable;

import exceptions.Exceptions;

import plugins.RxJavaPlugins;

import io.reactivex.exceptions.CompositeException;

import disposal.DisposableHelper;
import disposal.EmptyDisposable;

import app.strings.caQMZ7;

public final class SafeObserver implements Observer, Disposable {

    final Observer downstream;

    /**
     * Null until onSubscribe accepts a disposable; onNext, onError and onComplete test for null,
     * while dispose and isDisposed call it directly and so need onSubscribe to have run.
     */
    Disposable upstream;

    /**
     * Set by any terminal path and never cleared.
     */
    boolean done;

    public SafeObserver(Observer downstream) {
        this.downstream = downstream;
    }

    // Called when onComplete arrives before any upstream was set.
    void onCompleteNoSubscription() {
        // onComplete has already set done before calling here, so this method does not set it.
        NullPointerException nullPointerException = new NullPointerException(caQMZ7.fwH5g0("jQKh"));
        try {
            // The downstream must get onSubscribe before onError, so it is handed
            // EmptyDisposable.INSTANCE first.
            this.downstream.onSubscribe(EmptyDisposable.INSTANCE);
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            RxJavaPlugins.onError(new CompositeException(nullPointerException, th));
            // If onSubscribe failed, no onError follows; both exceptions go to RxJavaPlugins
            // together.
            return;
        }
        try {
            this.downstream.onError(nullPointerException);
        } catch (Throwable th2) {
            Exceptions.throwIfFatal(th2);
            RxJavaPlugins.onError(new CompositeException(nullPointerException, th2));
        }
    }

    // Called when onNext arrives before any upstream was set.
    void onNextNoSubscription() {
        // onNext does not set done on this path, so it is set here; later signals are then dropped
        // or sent to RxJavaPlugins.
        this.done = true;
        NullPointerException nullPointerException = new NullPointerException(caQMZ7.fwH5g0("jQKj"));
        try {
            this.downstream.onSubscribe(EmptyDisposable.INSTANCE);
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            RxJavaPlugins.onError(new CompositeException(nullPointerException, th));
            return;
        }
        try {
            this.downstream.onError(nullPointerException);
        } catch (Throwable th2) {
            Exceptions.throwIfFatal(th2);
            RxJavaPlugins.onError(new CompositeException(nullPointerException, th2));
        }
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
        // done is set before delivery, so an onComplete re-entering from the downstream is
        // ignored.
        if (!this.done) {
            this.done = true;
            if (this.upstream == null) {
                onCompleteNoSubscription();
                return;
            }
            try {
                this.downstream.onComplete();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                // No signal may follow completion, so a downstream failure here can only go to
                // RxJavaPlugins.
                RxJavaPlugins.onError(th);
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        // A second terminal signal may not reach the downstream.
        if (this.done) {
            RxJavaPlugins.onError(th);
            return;
        }
        this.done = true;
        // With no upstream, the downstream gets an empty subscription, then a CompositeException
        // of the original error and a NullPointerException; if onSubscribe throws, all three go to
        // RxJavaPlugins instead.
        if (this.upstream == null) {
            NullPointerException nullPointerException = new NullPointerException(caQMZ7.fwH5g0("jQKc"));
            try {
                this.downstream.onSubscribe(EmptyDisposable.INSTANCE);
            } catch (Throwable th3) {
                Exceptions.throwIfFatal(th3);
                RxJavaPlugins.onError(new CompositeException(th, nullPointerException, th3));
                return;
            }
            try {
                this.downstream.onError(new CompositeException(th, nullPointerException));
            } catch (Throwable th2) {
                Exceptions.throwIfFatal(th2);
                RxJavaPlugins.onError(new CompositeException(th, nullPointerException, th2));
            }
            return;
        }
        // On this path a null error is replaced, so the downstream never receives null.
        if (th == null) {
            th = new NullPointerException(caQMZ7.fwH5g0("jQKq"));
        }
        try {
            this.downstream.onError(th);
        } catch (Throwable th4) {
            Exceptions.throwIfFatal(th4);
            // A failure inside the downstream onError is reported to RxJavaPlugins together with
            // the error being delivered.
            RxJavaPlugins.onError(new CompositeException(th, th4));
        }
    }

    @Override
    public void onNext(Object obj) {
        if (!this.done) {
            if (this.upstream == null) {
                onNextNoSubscription();
            } else if (obj == null) {
                NullPointerException nullPointerException = new NullPointerException(caQMZ7.fwH5g0("jQKZ"));
                try {
                    this.upstream.dispose();
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    // If disposing throws, both exceptions travel downstream together.
                    onError(new CompositeException(nullPointerException, th));
                    return;
                }
                onError(nullPointerException);
            } else {
                try {
                    this.downstream.onNext(obj);
                } catch (Throwable th2) {
                    // A throwing downstream onNext also cancels the upstream: the calls become
                    // upstream.dispose() and then onError(th2), so no more items are requested.
                    Exceptions.throwIfFatal(th2);
                    try {
                        this.upstream.dispose();
                    } catch (Throwable th3) {
                        Exceptions.throwIfFatal(th3);
                        onError(new CompositeException(th2, th3));
                        return;
                    }
                    onError(th2);
                }
            }
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The upstream is stored and the downstream told only when DisposableHelper.validate
        // accepts the new disposable.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            try {
                // The downstream receives this wrapper, so its dispose calls pass through here to
                // the upstream.
                this.downstream.onSubscribe(this);
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                // A downstream that failed to subscribe gets no further signals: done is set and
                // the new upstream disposed before the failure goes to RxJavaPlugins.
                this.done = true;
                try {
                    disposable.dispose();
                } catch (Throwable th2) {
                    Exceptions.throwIfFatal(th2);
                    RxJavaPlugins.onError(new CompositeException(th, th2));
                    return;
                }
                RxJavaPlugins.onError(th);
            }
        }
    }
}
