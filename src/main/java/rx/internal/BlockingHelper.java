/*
 * Guards blocking waits: a latch is awaited only when blocking is allowed on the current thread,
 * and an interruption cancels the related work.
 */
package rx.internal;

import java.util.concurrent.CountDownLatch;

import disposables.Disposable;

import schedulers.NonBlockingThread;

import plugins.PluginHooks;

import app.strings.TextDecoder;

public abstract class BlockingHelper {
    public static void awaitDisposable(CountDownLatch countDownLatch, Disposable disposable) {
        // A latch that is already released returns at once and skips the blocking check.
        if (countDownLatch.getCount() == 0) {
            return;
        }
        try {
            verifyNonBlocking();
            countDownLatch.await();
        } catch (InterruptedException e) {
            // On interruption the disposable is disposed, the thread's interrupt flag is restored,
            // and the failure surfaces as an IllegalStateException wrapping the
            // InterruptedException.
            disposable.dispose();
            Thread.currentThread().interrupt();
            throw new IllegalStateException(TextDecoder.decode("jVgq"), e);
        }
    }

    public static void verifyNonBlocking() {
        // Throws only while checks are enabled, and then either on a NonBlockingThread or on any
        // thread when strict checking is on.
        if (PluginHooks.isCheckEnabled() && ((Thread.currentThread() instanceof NonBlockingThread) || PluginHooks.isStrictCheck())) {
            throw new IllegalStateException(TextDecoder.decode("jVgZ") + Thread.currentThread().getName() + TextDecoder.decode("jVgR"));
        }
    }
}
