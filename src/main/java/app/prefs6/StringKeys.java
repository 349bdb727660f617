/*
 * Supplies fixed key strings: each getter returns TextDecoder's output for a constant argument.
 * getEncodedKey also Base64-encodes the default-charset bytes of its decoded string.
 */
package app.prefs6;

import android.util.Base64;

import app.strings.TextDecoder;

public class StringKeys {

    public static final String getFirstKey() {
        return TextDecoder.decode( "jk4Z");
    }

    public static final String getSecondKey() {
        return TextDecoder.decode( "jk4q");
    }

    public static final String getThirdKey() {
        return TextDecoder.decode( "jk4R");
    }

    public static final String getFourthKey() {
        return TextDecoder.decode( "jk4h");
    }

    public static final String getFifthKey() {
        return TextDecoder.decode( "jk4j");
    }

    public static final String getEncodedKey() {
        // Flag 0 is Base64.DEFAULT, so the result is padded and ends with a line break.
        return Base64.encodeToString(TextDecoder.decode( "jk4c").getBytes(), 0);
    }

}
