/*
 * Immutable pair of key and value strings made through create. Because equals is not overridden,
 * two instances holding the same strings are still unequal.
 */
package app.model8;

public final class NamedValue {
    private final String key;
    private final String value;

    private NamedValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static NamedValue create(String key, String value) {
        return new NamedValue(key, value);
    }

    public String getValue() {
        return this.value;
    }

    public String getKey() {
        return this.key;
    }
}
