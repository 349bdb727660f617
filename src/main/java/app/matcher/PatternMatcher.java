/*
 * Tests input text against a PatternSpec, with a boolean flag.
 */
package app.matcher;

import patterns.PatternSpec;

public interface PatternMatcher {
    boolean matches(CharSequence input, PatternSpec pattern, boolean ignorePattern);
}
