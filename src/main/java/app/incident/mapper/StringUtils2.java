package app.incident.mapper;

public abstract class StringUtils2 {
    /**
     * Null and empty input both give null; any other string is returned unchanged.
     */
    public static final String normalize(String str) {
        return nullIfEmpty(str);
    }

    // Treats an empty string the same as a missing one.
    private static final String nullIfEmpty(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        return str;
    }
}
