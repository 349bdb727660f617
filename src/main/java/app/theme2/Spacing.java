/*
 * Holds a single spacing value of 24 dp, computed once when the class loads.
 */
package app.theme2;

import units.Dimensions;

public abstract class Spacing {
    private static final float spacing = Dimensions.dp(24);

    public static final float getSpacing() {
        return spacing;
    }
}
