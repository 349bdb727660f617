/*
 * Exposes three read-only values: ascent, leading and an ellipsized flag.
 */
package text.layout;

public interface LineMetrics {
    float getAscent();

    float getLeading();

    boolean isEllipsized();
}
