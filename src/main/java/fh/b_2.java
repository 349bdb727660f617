package fh;

import java.util.concurrent.TimeUnit;

import app.strings.TextDecoder;

/**
 * An immutable holder of a time-stamped value.
 *
 */
public final class b_2 {

    final Object a;
    final long b;
    final TimeUnit c;

    /**
     * @param value the value to time stamp
     * @param time the time in the given time unit
     * @param unit the time unit
     */
    public b_2(Object value, long time, TimeUnit unit) {
        this.a = value;
        this.b = time;
        // The unit must be non-null, because hashCode calls c.hashCode() without a null check.
        this.c = (TimeUnit) Og.b_2.e(unit, TextDecoder.decode("jQwh"));
    }

    /**
     * Returns the time in the time unit specified via the constructor.
     *
     * @return the time
     */
    public long a() {
        return b;
    }

    /**
     * Returns the time-stamped value.
     *
     * @return the value
     */
    public Object b() {
        return a;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof b_2) {
            b_2 t = (b_2) o;
            // The value, the time and the unit are all compared, so the same instant in different
            // units can compare unequal.
            return Og.b_2.c(a, t.a)
                    && b == t.b
                    && Og.b_2.c(c, t.c);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null value contributes 0 to the hash.
        int r = a != null ? a.hashCode() : 0;
        r = 31 * r + (int) (b ^ (b >>> 31));
        r = 31 * r + c.hashCode();
        return r;
    }

    @Override
    public String toString() {
        return TextDecoder.decode("jQwj") + b + TextDecoder.decode("jQwc") + c + TextDecoder.decode("jQwq") + a + TextDecoder.decode("jQwZ");
    }
}
