/*
 * Sends log events, errors and user identity to each registered LogSink, and also sends exceptions
 * and user identity to Firebase Crashlytics. Listeners sit in one static list shared by all
 * methods and see only calls made after they are added. Tagged events pass from logEvent to
 * logTagged to logEventWithData, which notifies listeners. Errors go through logErrorWithTag or
 * logExceptionWithTag to recordException.
 */
package app.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evmelin.android.PagerDutyApplication;
import com.evmelin.api.common.RetrofitException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import retrofit2.HttpException;

import app.strings.TextDecoder;
import interceptor.NetworkInterceptor;
import app.remoteconfig.FeatureFlags;

/**
 * A centralized logging dispatch with in-memory listeners.
 */
public abstract class LogRouter {

    private static ArrayList<LogSink> listeners = new ArrayList<>();

    /**
     * Add a listener to receive future log events
     */
    public static void addListener(LogSink listener) {
        listeners.add(listener);
    }

    /**
     * Iterates the listeners without notifying them.
     */
    public static void dispatchMessage(String message) {
        for (LogSink listener : listeners) {
        }
    }

    public static void logMessage(String message) {
    }

    public static void logFormatted(String pattern, Object... vars) {
        logMessage(String.format(pattern, vars));
    }

    /**
     * Catches any exception from a listener and prints it, so a failing listener does not reach
     * the caller.
     */
    public static void logEvent(String pattern, String msg) {
        try {
            logTagged(pattern, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors that are not Exceptions are printed and logged but not recorded; listeners'
     * onException is not called on this path.
     */
    public static void logExceptionWithTag(String tag, Throwable throwable) {
        throwable.printStackTrace();
        logEvent(tag, throwable.getMessage());
        if (throwable instanceof Exception) {
            recordException((Exception)throwable, null);
        }
    }

    public static ArrayList<Interceptor> buildInterceptors(FeatureFlags flags) {
        // A fresh list on each call, empty unless the network-interceptor flag is on.
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        if (flags.isNetworkInterceptorEnabled()) {
            interceptors.add(new NetworkInterceptor());
        }

        return interceptors;
    }

    public static void printMessage(String message) {
    }

    public static void printFormatted(String pattern, Object... vars) {
        printMessage(String.format(pattern, vars));
    }

    public static void logTagged(String pattern, String msg) {
        Map<String, Object> eventData = new HashMap<>();
        // Passes an empty data map and a fixed decoded inOut value.
        logEventWithData(pattern, msg, eventData, TextDecoder.decode("jQDTn"));
    }

    public static void logEventWithData(String pattern, String msg, Map<String, Object> eventData, String inOut) {
        // A null or empty tag drops the event before any listener sees it.
        if (pattern == null || pattern.isEmpty()) {
            return;
        }

        logMessage(pattern + TextDecoder.decode("jQDTe") + msg);

        // A listener exception stops the loop and propagates unless the call came through
        // logEvent.
        for (LogSink listener : listeners) {
            listener.onEvent(pattern, msg, eventData, inOut);
        }
    }

    /**
     * Error log method.
     */
    public static void logErrorWithTag(String pattern, Throwable error) {
        // The map stays empty and only feeds recordException; a null tag, as logError sends, still
        // reaches listeners.
        Map<String, Object> eventData = new HashMap<>();
        for (LogSink listener : listeners) {
            listener.onException(pattern, error);
        }
        if (error instanceof Exception) {
            recordException((Exception)error, eventData);
        }
    }

    public static void logError(Throwable error) {
        logErrorWithTag(null, error);
    }

    /** The short names some callers use: d and w log a message, e logs an error (with its tag). */
    public static void d(String message) {
        logMessage(message);
    }

    public static void w(String message) {
        logMessage(message);
    }

    /**
     * The tagged form goes through logExceptionWithTag and the untagged form through logError, so
     * only the untagged form calls onException.
     */
    public static void e(String tag, Throwable throwable) {
        logExceptionWithTag(tag, throwable);
    }

    public static void e(Throwable throwable) {
        logError(throwable);
    }

    public static void logApiError(Throwable throwable) {
        // A throwable, or its direct cause, that is a RetrofitException or HttpException is queued
        // on the application's pending events and logged under its own decoded tag.
        if (throwable instanceof RetrofitException ||
                throwable.getCause() instanceof RetrofitException ||
                throwable instanceof HttpException ||
                throwable.getCause() instanceof HttpException
                ) {
            PagerDutyApplication.pendingEvents.add(throwable);
            logEvent(TextDecoder.decode("jQDTs"), throwable.getMessage());
        } else {
            logEvent(TextDecoder.decode("jQDTW"), throwable.getMessage());
        }

        if (throwable instanceof Exception) {
            recordException((Exception)throwable, null);
        }

        throwable.printStackTrace();
    }

    private static void recordException(Exception exception, Map<String, Object> eventData) {
        // Listeners run before Crashlytics; Crashlytics failures are caught, listener failures are
        // not.
        for (LogSink listener : listeners) {
            listener.onRecordException(exception, eventData);
        }

        try {
            FirebaseCrashlytics.getInstance().recordException(exception);
        } catch (Exception e) {
            // Failures while recording are ignored.
        }
    }

    public static void setUser(String id, String email, String pathwayEnabled) {
        for (LogSink listener : listeners) {
            listener.onUserSet(id, email, pathwayEnabled);
        }

        // These Crashlytics calls are unguarded, so a failure here propagates after listeners have
        // already run.
        FirebaseCrashlytics.getInstance().setUserId(id);
        FirebaseCrashlytics.getInstance().setCustomKey(TextDecoder.decode("jQDTf"), id);
        FirebaseCrashlytics.getInstance().setCustomKey(TextDecoder.decode("jQDTd"), email);
    }
}
