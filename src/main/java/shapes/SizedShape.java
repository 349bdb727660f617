/*
 * Shape subtype that adds a fixed corner radius to the three values passed to Shape's constructor.
 */
package shapes;

public final class SizedShape extends Shape {

    private final int cornerRadius;

    public SizedShape(int radius, int width, int height, int cornerRadius) {
        super(radius, width, height);
        this.cornerRadius = cornerRadius;
    }

    public final int getCornerRadius() {
        return this.cornerRadius;
    }
}
