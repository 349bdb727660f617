/*
 * Closeable interface whose methods each take a parameter index, with a double, long, byte array,
 * string or no value.
 */
package p2;

import java.io.Closeable;

public interface i_2 extends Closeable {
    void A(int index, double value);

    void R(int index, long value);

    void a0(int index, byte[] value);

    void t(int index, String value);

    void u0(int index);
}
