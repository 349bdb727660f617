/*
 * Builds one kotlin Regex at class load by joining decoded fragments with literal parentheses, and
 * exposes it as a static field next to a singleton instance.
 */
package text.regex;

import app.strings.TextDecoder;
import kotlin.text.Regex;

final class RegexPatterns {
    public static final Regex pattern;
    public static final RegexPatterns instance = new RegexPatterns();

    static {
        String decode = TextDecoder.decode("j0Hc1");
        String decode2 = TextDecoder.decode("j0Hc6");
        // decode2 and D each appear at several points in the pattern, so changing one decoded
        // value changes every place it is used.
        String D = decode + decode2;
        String decode3 = TextDecoder.decode("j0HcC");
        String decode4 = TextDecoder.decode("j0Hco");
        String D2 = decode3 + decode4 + TextDecoder.decode("j0Hcl") + decode4 + TextDecoder.decode("j0HcP") + decode4 + ")";
        String str = "(" + decode2 + TextDecoder.decode("j0HcB") + decode2 + TextDecoder.decode("j0Hc9") + D + TextDecoder.decode("j0Hcb") + decode2 + TextDecoder.decode("j0Hc3") + D + TextDecoder.decode("j0HcG") + D2 + TextDecoder.decode("j0HcM") + decode2 + ")";
        pattern = new Regex(TextDecoder.decode("j0HcI") + str + TextDecoder.decode("j0Hcp"));
    }

    private RegexPatterns() {
    }
}
