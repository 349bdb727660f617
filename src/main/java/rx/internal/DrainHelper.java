/*
 * Serializes a single onNext against a terminal event for a Subscriber or an Observer, using a
 * shared AtomicInteger and ErrorHolder. The emitting thread moves the counter from 0 to 1, and
 * each terminal call increments it. Whoever finds it at 0 delivers the terminal event; otherwise
 * the emitter delivers it after its onNext. Once a terminal call has incremented the counter, it
 * stays non-zero, so later onNext calls are dropped.
 */
package rx.internal;

import java.util.concurrent.atomic.AtomicInteger;

import observable.Observer;

import streams.Subscriber;

import plugins.PluginHooks;

public abstract class DrainHelper {
    public static void drainCompleteSubscriber(Subscriber subscriber, AtomicInteger atomicInteger, ErrorHolder errorHolder) {
        // A previous value of 0 means no onNext is running, so the terminal event is delivered
        // here; takeError also closes the holder against later errors.
        if (atomicInteger.getAndIncrement() == 0) {
            Throwable takeError = errorHolder.takeError();
            if (takeError != null) {
                subscriber.onError(takeError);
            } else {
                subscriber.onComplete();
            }
        }
    }

    public static void drainCompleteObserver(Observer observer, AtomicInteger atomicInteger, ErrorHolder errorHolder) {
        if (atomicInteger.getAndIncrement() == 0) {
            Throwable takeError = errorHolder.takeError();
            if (takeError != null) {
                observer.onError(takeError);
            } else {
                observer.onComplete();
            }
        }
    }

    public static void onErrorSubscriber(Subscriber subscriber, Throwable error, AtomicInteger atomicInteger, ErrorHolder errorHolder) {
        // addError fails once the holder is terminated, and such late errors go to the global hook
        // instead of the subscriber.
        if (errorHolder.addError(error)) {
            if (atomicInteger.getAndIncrement() == 0) {
                subscriber.onError(errorHolder.takeError());
            }
        } else {
            PluginHooks.report(error);
        }
    }

    public static void onErrorObserver(Observer observer, Throwable error, AtomicInteger atomicInteger, ErrorHolder errorHolder) {
        if (errorHolder.addError(error)) {
            if (atomicInteger.getAndIncrement() == 0) {
                observer.onError(errorHolder.takeError());
            }
        } else {
            PluginHooks.report(error);
        }
    }

    public static void onNextSubscriber(Subscriber subscriber, Object obj, AtomicInteger atomicInteger, ErrorHolder errorHolder) {
        if (atomicInteger.get() != 0 || !atomicInteger.compareAndSet(0, 1)) {
            return;
        }
        subscriber.onNext(obj);
        // Example: the emitter moves the counter from 0 to 1, a completion raises it to 2
        // meanwhile, then decrementAndGet gives 1, so the emitter delivers onComplete.
        if (atomicInteger.decrementAndGet() != 0) {
            Throwable takeError = errorHolder.takeError();
            if (takeError != null) {
                subscriber.onError(takeError);
            } else {
                subscriber.onComplete();
            }
        }
    }

    public static void onNextObserver(Observer observer, Object obj, AtomicInteger atomicInteger, ErrorHolder errorHolder) {
        if (atomicInteger.get() != 0 || !atomicInteger.compareAndSet(0, 1)) {
            return;
        }
        observer.onNext(obj);
        if (atomicInteger.decrementAndGet() != 0) {
            Throwable takeError = errorHolder.takeError();
            if (takeError != null) {
                observer.onError(takeError);
            } else {
                observer.onComplete();
            }
        }
    }
}
