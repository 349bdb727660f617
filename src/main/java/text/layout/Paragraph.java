/*
 * Declares the queries of a laid-out paragraph, addressed by character offset or line index, plus
 * two static helpers that fill in default arguments before calling layout or paint. In each
 * helper, every set bit in the mask replaces its argument with a default. The bit positions differ
 * between the two helpers because paint takes a color where layout takes a brush and an alpha.
 * Callers must pass null as the trailing argument, because any other value stops the call.
 */
package text.layout;

import java.util.List;

import app.graphics.BusinessServiceState;
import app.graphics.Event;
import app.strings.TextDecoder;
import drawing.Brush;
import drawing.Canvas;
import drawing.Colors;
import drawing.Path;
import drawing.Shadow;
import render.CacheState2;
import render.DrawStyle;

public interface Paragraph {

    // Applies the defaults for every argument whose bit is set in mask, then calls layout.
    static void layoutWithDefaults(Paragraph paragraph, Canvas canvas, Brush brush, float alpha, Shadow shadow, BusinessServiceState decoration, DrawStyle drawStyle, int blendMode, int mask, Object unused) {
        // A non-null trailing argument throws UnsupportedOperationException before any default is
        // applied or layout runs.
        if (unused != null) {
            throw new UnsupportedOperationException(TextDecoder.decode("jRljv"));
        }
        // Bits 1 and 2 are never read, so canvas and brush always pass through. Example: mask 12
        // gives a NaN alpha and a null shadow, while decoration, draw style and blend mode stay as
        // passed.
        if ((mask & 4) != 0) {
            alpha = Float.NaN;
        }
        Shadow shadow2 = (mask & 8) != 0 ? null : shadow;
        BusinessServiceState decoration2 = (mask & 16) != 0 ? null : decoration;
        DrawStyle drawStyle2 = (mask & 32) != 0 ? null : drawStyle;
        if ((mask & 64) != 0) {
            // With bit 64 clear, the caller's blend mode is used as given, even when it is zero.
            blendMode = CacheState2.Companion.getDefaultBlendMode();
        }
        paragraph.layout(canvas, brush, alpha, shadow2, decoration2, drawStyle2, blendMode);
    }

    // Applies the defaults for every argument whose bit is set in mask, then calls paint.
    static void paintWithDefaults(Paragraph paragraph, Canvas canvas, long color, Shadow shadow, BusinessServiceState decoration, DrawStyle drawStyle, int blendMode, int mask, Object unused) {
        // Same guard as in layoutWithDefaults: a non-null trailing argument throws before paint is
        // reached.
        if (unused != null) {
            throw new UnsupportedOperationException(TextDecoder.decode("jRljn"));
        }
        // Starts null and takes the caller's draw style only when bit 16 is clear, which matches
        // the ternaries used for the other arguments.
        DrawStyle drawStyle2 = null;
        // Here bit 2 replaces the color with the unspecified value from Colors. Shadow,
        // decoration, draw style and blend mode use bits 4, 8, 16 and 32 rather than 8, 16, 32 and
        // 64. Example: mask 6 gives an unspecified color and a null shadow.
        long color2 = (mask & 2) != 0 ? Colors.Companion.getUnspecified() : color;
        Shadow shadow2 = (mask & 4) != 0 ? null : shadow;
        BusinessServiceState decoration2 = (mask & 8) != 0 ? null : decoration;
        if ((mask & 16) == 0) {
            drawStyle2 = drawStyle;
        }
        if ((mask & 32) != 0) {
            blendMode = CacheState2.Companion.getDefaultBlendMode();
        }
        paragraph.paint(canvas, color2, shadow2, decoration2, drawStyle2, blendMode);
    }

    void fillBoundingBoxes(long range, float[] array, int offset);

    Event getBidiRunDirection(int offset);

    geometry.Event getBoundingBox(int offset);

    geometry.Event getCursorRect(int offset);

    boolean getDidExceedMaxLines();

    float getFirstBaseline();

    float getHeight();

    float getHorizontalPosition(int offset, boolean usePrimaryDirection);

    float getIdeographicBaseline();

    float getLastBaseline();

    float getLineBaseline(int lineIndex);

    int getLineCount();

    int getLineEnd(int lineIndex, boolean visibleEnd);

    int getLineForOffset(int offset);

    int getLineForVerticalPosition(float vertical);

    float getLineHeight(int lineIndex);

    int getLineStart(int lineIndex);

    float getLineTop(int lineIndex);

    float getLineWidth(int lineIndex);

    float getMaxIntrinsicWidth();

    float getMinIntrinsicWidth();

    int getOffsetForPosition(long position);

    Event getParagraphDirection(int offset);

    Path getPathForRange(int start, int end);

    List getPlaceholderRects();

    long getRangeForRect(geometry.Event rect, int granularity, ActionInput actionInput);

    long getWordBoundary(int offset);

    void layout(Canvas canvas, Brush brush, float alpha, Shadow shadow, BusinessServiceState decoration, DrawStyle drawStyle, int n);

    void paint(Canvas canvas, long color, Shadow shadow, BusinessServiceState decoration, DrawStyle drawStyle, int n);
}
