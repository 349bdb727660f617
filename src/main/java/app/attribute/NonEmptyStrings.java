/*
 * Static helper that turns null or empty strings into null and returns any other string unchanged.
 */
package app.attribute;

public abstract class NonEmptyStrings {
    public static final String emptyToNull(String str) {
        return emptyToNullImpl(str);
    }

    private static final String emptyToNullImpl(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        return str;
    }
}
