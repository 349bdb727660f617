/*
 * Builds LineMetrics by handing every argument to LineMetricsFactory.create; the second method
 * first lets a mask blank out the span style and placeholder lists.
 */
package text.layout;

import java.util.List;

import collections.CollectionUtils;
import font.FontFamily;
import platform.LineMetricsFactory;
import unit.Density;

public abstract class ParagraphFactory {

    public static final LineMetrics createLineMetrics(String text, TextStyle2 style, List spanStyles, List placeholders, Density density, FontFamily.Resolver fontFamilyResolver) {
        return LineMetricsFactory.create(text, style, spanStyles, placeholders, density, fontFamilyResolver);
    }

    // Replaces the lists whose bit is set in mask with empty lists.
    public static LineMetrics createLineMetricsWithDefaults(String text, TextStyle2 style, List spanStyles, List placeholders, Density density, FontFamily.Resolver fontFamilyResolver, int mask, Object unused) {
        // Bit 4 empties spanStyles and bit 8 empties placeholders; other bits and the trailing
        // argument are ignored. Example: mask 12 creates metrics with neither list.
        if ((mask & 4) != 0) {
            spanStyles = CollectionUtils.emptyList();
        }
        if ((mask & 8) != 0) {
            placeholders = CollectionUtils.emptyList();
        }
        return LineMetricsFactory.create(text, style, spanStyles, placeholders, density, fontFamilyResolver);
    }
}
