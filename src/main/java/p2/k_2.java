/*
 * Adds two methods, returning a long and an int, to i_2's indexed setters.
 */
package p2;

public interface k_2 extends i_2 {
    long J0();

    int x();
}
