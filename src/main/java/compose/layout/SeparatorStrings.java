package compose.layout;

import app.strings.TextDecoder;

import text.regex.CharMatcherBase;

public abstract class SeparatorStrings {
    private static final String REPEATED_TEXT = CharMatcherBase.E(TextDecoder.decode("jLhh"), 10);
    /**
     * Two copies of REPEATED_TEXT joined by a newline, computed once at class load.
     */
    private static final String TWO_LINE_TEXT = (REPEATED_TEXT + "\n" + REPEATED_TEXT);

    public static final String getRepeatedText() {
        return REPEATED_TEXT;
    }

    public static final String getTwoLineText() {
        return TWO_LINE_TEXT;
    }
}
