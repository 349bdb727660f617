/*
 * Holds static guard checks that throw IllegalArgumentException, IllegalStateException or
 * NullPointerException when a condition, argument or thread rule fails, and otherwise return
 * quietly or hand back the checked value. Thread checks look at the current thread through
 * MainThreadChecker, the calling thread's Looper or its thread name.
 */
package app.signin2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.strings.TextDecoder;
import app.util.MainThreadChecker;

public abstract class Preconditions {
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(boolean condition, Object obj) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(obj));
        }
    }

    public static void checkLooperMatches(Handler handler) {
        // A thread without a Looper never matches the handler's Looper, so calling this from such
        // a thread always throws; the message then uses a fixed placeholder in place of that
        // thread's name.
        Looper looper = Looper.myLooper();
        if (looper != handler.getLooper()) {
            String name = looper != null ? looper.getThread().getName() : TextDecoder.decode("jO44");
            String name2 = handler.getLooper().getThread().getName();
            // The capacity is only a sizing hint for the builder; the message holds the handler
            // thread's name and the current thread's name between fixed texts.
            StringBuilder builder = new StringBuilder(name2.length() + 76 + name.length());
            builder.append(TextDecoder.decode("jO4Q"));
            builder.append(name2);
            builder.append(TextDecoder.decode("jO4T"));
            builder.append(name);
            builder.append(TextDecoder.decode("jO4a"));
            throw new IllegalStateException(builder.toString());
        }
    }

    public static void checkMainThread(String str) {
        if (!MainThreadChecker.isMainThread()) {
            throw new IllegalStateException(str);
        }
    }

    public static String checkNotEmpty(String str) {
        // TextUtils.isEmpty treats both null and the empty string as empty, so either one fails
        // here.
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        throw new IllegalArgumentException(TextDecoder.decode("jO4m"));
    }

    public static String checkNotEmptyWithMessage(String str, Object obj) {
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        throw new IllegalArgumentException(String.valueOf(obj));
    }

    public static void checkNotMainLooper() {
        checkNotMainLooperWithMessage(TextDecoder.decode("jO4S"));
    }

    public static void checkNotMainLooperWithMessage(String str) {
        Looper myLooper = Looper.myLooper();
        // Only the thread name is compared, not the Looper itself; a thread without a Looper
        // always passes.
        if (myLooper != null) {
            String name = myLooper.getThread().getName();
            String decode = TextDecoder.decode("jO4K");
            if (name == decode || (name != null && name.equals(decode))) {
                throw new IllegalStateException(str);
            }
        }
    }

    public static void checkMainThreadDefault() {
        // Throws when the current thread is the main thread, using a fixed message.
        checkNotMainThread(TextDecoder.decode("jO4X"));
    }

    public static void checkNotMainThread(String str) {
        if (MainThreadChecker.isMainThread()) {
            throw new IllegalStateException(str);
        }
    }

    public static Object checkNotNull(Object obj) {
        if (obj != null) {
            // Returning the argument lets callers check and assign in one expression.
            return obj;
        }
        throw new NullPointerException(TextDecoder.decode("jO4r"));
    }

    public static Object checkNotNullWithMessage(Object obj, Object message) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(String.valueOf(message));
    }

    public static int checkNonZero(int value) {
        if (value != 0) {
            // Only zero is rejected; negative values pass.
            return value;
        }
        throw new IllegalArgumentException(TextDecoder.decode("jO4A"));
    }

    public static void checkState(boolean success) {
        if (!success) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateWithMessage(boolean success, Object error) {
        if (!success) {
            throw new IllegalStateException(String.valueOf(error));
        }
    }
}
