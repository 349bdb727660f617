/*
 * Immutable wrapper around a single long, compared by value against any TimestampValueBase.
 */
package app.api.models;

import app.strings.TextDecoder;

final class TimestampValue extends TimestampValueBase {
    private final long value;

    TimestampValue(long value) {
        this.value = value;
    }

    @Override
    public long getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof TimestampValueBase) && this.value == ((TimestampValueBase) obj).getValue()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long value = this.value;
        // The long is folded to an int as (int)(v ^ (v >>> 32)), then XORed with 1000003. For
        // example, value 0 hashes to 1000003 and value 1 hashes to 1000002.
        return ((int) (value ^ (value >>> 32))) ^ 1000003;
    }

    @Override
    public String toString() {
        return TextDecoder.decode("jcYjK") + this.value + TextDecoder.decode("jcYjX");
    }
}
