/*
 * Enforces that a disposable slot is filled at most once. An extra disposable is disposed, and a
 * protocol violation is reported unless the slot was already disposed.
 */
package rx.internal;

import io.reactivex.exceptions.ProtocolViolationException;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Disposable;

import checks.Checks;

import rx.disposable.Disposables;

import app.strings.TextDecoder;

import plugins.PluginHooks;

public abstract class ObserverHelper {
    public static String violationMessage(String str) {
        return TextDecoder.decode("jVgT") + str + TextDecoder.decode("jVga") + str + TextDecoder.decode("jVgm");
    }

    public static void reportViolation(Class cls) {
        PluginHooks.report(new ProtocolViolationException(violationMessage(cls.getName())));
    }

    public static boolean setOnce(AtomicReference atomicReference, Disposable disposable, Class cls) {
        Checks.requireNonNull(disposable, TextDecoder.decode("jVgS"));
        // Only an empty slot accepts the disposable; on failure the new one is disposed so it is
        // not left open, and a slot holding DISPOSED counts as normal cancellation rather than a
        // violation.
        if (atomicReference.compareAndSet(null, disposable)) {
            return true;
        }
        disposable.dispose();
        if (atomicReference.get() != Disposables.DISPOSED) {
            reportViolation(cls);
        }
        return false;
    }

    /**
     * Same rule with the current value passed in instead of read from a reference: null accepts,
     * and anything else disposes next and returns false.
     */
    public static boolean validateDisposable(Disposable current, Disposable next, Class cls) {
        Checks.requireNonNull(next, TextDecoder.decode("jVgK"));
        if (current == null) {
            return true;
        }
        next.dispose();
        if (current != Disposables.DISPOSED) {
            reportViolation(cls);
        }
        return false;
    }
}
