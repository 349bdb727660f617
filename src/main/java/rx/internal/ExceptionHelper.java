/*
 * Atomic error accumulation with a terminal marker, plus helpers that build timeout messages and
 * convert throwables to unchecked exceptions.
 */
package rx.internal;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.strings.TextDecoder;

public abstract class ExceptionHelper {
    public static final Throwable TERMINATED = new TerminatedSentinel();

    /**
     * Retries until the swap succeeds. The first error is stored as is, each later one is combined
     * with the stored value in a CompositeException, and nothing is added after TERMINATED.
     */
    public static boolean addThrowable(AtomicReference atomicReference, Throwable error) {
        Throwable current;
        Throwable update;
        do {
            current = (Throwable) atomicReference.get();
            if (current == TERMINATED) {
                return false;
            }
            if (current == null) {
                update = error;
            } else {
                update = new CompositeException(current, error);
            }
        } while (!atomicReference.compareAndSet(current, update));
        return true;
    }

    /**
     * Swaps in TERMINATED and returns what was held: null if no error was added, the accumulated
     * error otherwise, or TERMINATED itself when the holder was already terminated.
     */
    public static Throwable terminate(AtomicReference atomicReference) {
        Throwable current = (Throwable) atomicReference.get();
        Throwable terminated = TERMINATED;
        return current != terminated ? (Throwable) atomicReference.getAndSet(terminated) : current;
    }

    public static String timeoutMessage(long timeout, TimeUnit timeUnit) {
        return TextDecoder.decode("jVg0") + timeout + TextDecoder.decode("jVgO") + timeUnit.toString().toLowerCase() + TextDecoder.decode("jVg4");
    }

    /**
     * Errors are thrown, runtime exceptions are returned unchanged, and any other throwable is
     * wrapped in a new RuntimeException.
     */
    public static RuntimeException wrapOrThrow(Throwable error) {
        if (error instanceof Error) {
            throw ((Error) error);
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }

    static final class TerminatedSentinel extends Throwable {

        TerminatedSentinel() {
            super(TextDecoder.decode("jVg5"));
        }

        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    }
}
