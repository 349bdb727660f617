/*
 * Immutable single-boolean value type whose equals, hashCode and toString all depend solely on the
 * wrapped boolean.
 */
package app.flags;

import app.strings.TextDecoder;

public final class Toggled {

    private final boolean value;

    public Toggled(boolean value) {
        this.value = value;
    }

    public final boolean getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Toggled)) return false;
        Toggled other = (Toggled) o;
        return value == other.value;
    }

    @Override
    public int hashCode() {
        // Matches equals, which also compares only value.
        return Boolean.hashCode(value);
    }

    @Override
    public String toString() {
        // Builds the text from two decoded pieces around value.
        return new StringBuilder().append(TextDecoder.decode("jJz5")).append(value).append(TextDecoder.decode("jJz0")).toString();
    }
}
