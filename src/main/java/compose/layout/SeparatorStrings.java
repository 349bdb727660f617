/*
 * Builds two constant strings once, at class load: a decoded token repeated ten times, and that
 * text twice with a newline between.
 */
package compose.layout;

import app.strings.TextDecoder;

import kotlin.text.StringsKt;

public abstract class SeparatorStrings {
    private static final String REPEATED_TEXT = StringsKt.repeat(TextDecoder.decode("jLhh"), 10);
    private static final String TWO_LINE_TEXT = (REPEATED_TEXT + "\n" + REPEATED_TEXT);

    public static final String getRepeatedText() {
        return REPEATED_TEXT;
    }

    public static final String getTwoLineText() {
        return TWO_LINE_TEXT;
    }
}
