/*
 * Thin wrappers over java.util.regex: find from an index or match the whole input, each returning
 * an i_2 built from the matcher and input, or null when nothing matches. Match and group spans are
 * turned into ranges by passing start and end to Bh.m_2.r.
 */
package text.regex;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

public abstract class RegexMatchers {
    public static final h_2 findFrom(Matcher matcher, int i, CharSequence charSequence) {
        return findAt(matcher, i, charSequence);
    }

    public static final h_2 matchEntire(Matcher matcher, CharSequence charSequence) {
        return matchWhole(matcher, charSequence);
    }

    public static final Bh.i_2 rangeOf(MatchResult matchResult) {
        return toRange(matchResult);
    }

    public static final Bh.i_2 groupRange(MatchResult matchResult, int i) {
        return toGroupRange(matchResult, i);
    }

    private static final h_2 findAt(Matcher matcher, int i, CharSequence charSequence) {
        // find(i) resets the matcher and searches from index i; it throws
        // IndexOutOfBoundsException when i is negative or greater than the input length.
        if (!matcher.find(i)) {
            return null;
        }
        return new i_2(matcher, charSequence);
    }

    private static final h_2 matchWhole(Matcher matcher, CharSequence charSequence) {
        // matches succeeds only when the whole region matches, not just a prefix.
        if (!matcher.matches()) {
            return null;
        }
        return new i_2(matcher, charSequence);
    }

    private static final Bh.i_2 toRange(MatchResult matchResult) {
        return Bh.m_2.r(matchResult.start(), matchResult.end());
    }

    private static final Bh.i_2 toGroupRange(MatchResult matchResult, int i) {
        return Bh.m_2.r(matchResult.start(i), matchResult.end(i));
    }
}
