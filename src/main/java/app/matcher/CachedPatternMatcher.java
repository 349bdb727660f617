/*
 * Regex matcher that compiles each pattern string once through a PatternCache sized 100 and
 * reports a full, prefix-only or failed match according to the skipMatch flag. Instances come only
 * from create.
 */
package app.matcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import patterns.PatternSpec;

public final class CachedPatternMatcher implements PatternMatcher {
    private final PatternCache cache = new PatternCache(100);

    private CachedPatternMatcher() {
    }

    public static PatternMatcher create() {
        return new CachedPatternMatcher();
    }

    // A prefix-only match yields skipMatch, a full match true, no match false
    private static boolean matchesPattern(CharSequence input, Pattern pattern, boolean skipMatch) {
        Matcher matcher = pattern.matcher(input);
        // Example: pattern "ab" on input "abc" passes lookingAt but fails matches, so the result
        // is skipMatch; on "xab" the result is false.
        if (!matcher.lookingAt()) {
            return false;
        }
        if (matcher.matches()) {
            return true;
        }
        return skipMatch;
    }

    @Override // PatternMatcher
    public boolean matches(CharSequence input, PatternSpec patternSpec, boolean skipMatch) {
        String pattern = patternSpec.getPattern();
        // An empty pattern returns false before the cache is touched.
        if (pattern.length() == 0) {
            return false;
        }
        Pattern p = cache.get(pattern);
        return matchesPattern(input, p, skipMatch);
    }
}
