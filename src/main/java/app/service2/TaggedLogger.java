/*
 * Wrapper around android.util.Log. Each instance prefixes messages with a tag built from the
 * process uid and pid plus the given name. Each level method checks Log.isLoggable on a decoded
 * tag before formatting, and returns Log's result, or 0 when that level is off.
 */
package app.service2;

import android.text.TextUtils;
import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

import app.strings.TextDecoder;

public final class TaggedLogger {

    private final String tag;

    /**
     * uid and pid are read once here, so the prefix identifies the process that created the
     * logger.
     */
    public TaggedLogger(String tag) {
        int uid = android.os.Process.myUid();
        int pid = android.os.Process.myPid();
        String prefix = TextDecoder.decode("jHLk") + uid + TextDecoder.decode("jHLV") + pid + TextDecoder.decode("jHLg");
        this.tag = prefix.concat(tag);
    }

    /**
     * Formatting happens only when arguments are given, so a message containing % with no
     * arguments is logged unchanged. A bad format string does not throw: the raw format is kept
     * and the arguments are appended, joined by a decoded separator between two decoded strings.
     */
    private static String formatMessage(String tag, String format, Object... args) {
        if (args.length > 0) {
            try {
                // Locale.US gives the same number formatting on every device locale, e.g. 1.5
                // never becomes 1,5.
                format = String.format(java.util.Locale.US, format, args);
            } catch (IllegalFormatException e) {
                String str = String.valueOf(format);
                TextDecoder.decode("jHL5").concat(str);
                String argsStr = TextUtils.join(TextDecoder.decode("jHL0"), args);
                format = format + TextDecoder.decode("jHLO") + argsStr + TextDecoder.decode("jHL4");
            }
        }
        return tag + TextDecoder.decode("jHLQ") + format;
    }

    public final int error(String format, Object... args) {
        String tag = TextDecoder.decode("jHLT");
        // Checking first means the message is never built when ERROR is not loggable for the tag.
        if (Log.isLoggable(tag, Log.ERROR)) {
            return Log.e(tag, formatMessage(this.tag, TextDecoder.decode("jHLa"), args));
        }
        return 0;
    }

    public final int errorWithThrowable(Throwable throwable, String format, Object... args) {
        String tag = TextDecoder.decode("jHLm");
        // The throwable is passed to Log.e, which appends its stack trace to the entry.
        if (Log.isLoggable(tag, Log.ERROR)) {
            return Log.e(tag, formatMessage(this.tag, format, args), throwable);
        }
        return 0;
    }

    public final int info(String format, Object... args) {
        String tag = TextDecoder.decode("jHLS");
        if (Log.isLoggable(tag, Log.INFO)) {
            return Log.i(tag, formatMessage(this.tag, format, args));
        }
        return 0;
    }

    public final int warn(String format, Object... args) {
        String tag = TextDecoder.decode("jHLK");
        if (Log.isLoggable(tag, Log.WARN)) {
            return Log.w(tag, formatMessage(this.tag, format, args));
        }
        return 0;
    }
}
