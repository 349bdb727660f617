package com.evmelin.android.utils;

import app.util.LogRouter;

/**
 * The screens' logger: formats a message and hands it, or a caught throwable, to
 * {@link LogRouter}, which routes the app's logs.
 */
public final class Logger {

    private Logger() {
    }

    /** Logs a formatted message (String.format pattern and arguments). */
    public static void logFormat(String pattern, Object... args) {
        LogRouter.logFormatted(pattern, args);
    }

    /** Logs a plain message. */
    public static void info(String message) {
        LogRouter.logMessage(message);
    }

    /** Logs a formatted message about something unexpected that the caller skips. */
    public static void warn(String pattern, Object... args) {
        LogRouter.logFormatted(pattern, args);
    }

    /** Logs a failure with its stack trace. */
    public static void error(Throwable throwable) {
        LogRouter.logError(throwable);
    }

    /** Logs a caught exception with its stack trace. */
    public static void logException(Throwable throwable) {
        LogRouter.logError(throwable);
    }
}
