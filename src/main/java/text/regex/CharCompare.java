/*
 * Static char helpers: equalsChar compares two chars, ignoring case when z is set.
 */
package text.regex;

abstract class CharCompare extends b_2 {
    public static final boolean equalsChar(char c, char c2, boolean z) {
        if (c == c2) {
            return true;
        }
        if (!z) {
            return false;
        }
        // With z true, 'a' and 'A' match because both upper-case to 'A'; the lower-case step also
        // compares the letters' lower forms.
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        if (upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2)) {
            return true;
        }
        return false;
    }

    public static String charToString(char c) {
        return B_2.a(c);
    }
}
