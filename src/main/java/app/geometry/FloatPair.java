/*
 * Immutable holder of two float values, set once in the constructor and read back through the two
 * getters.
 */
package app.geometry;

public class FloatPair {

    private final float first;

    private final float second;

    public FloatPair(float first, float second) {
        this.first = first;
        this.second = second;
    }

    public float getSecond() {
        return second;
    }

    public float getFirst() {
        return first;
    }
}
