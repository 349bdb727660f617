/*
 * Creates Paragraph objects through ParagraphFactoryImpl, either from text and style or from
 * precomputed LineMetrics. A mask-driven variant supplies default lists, an unlimited line count
 * or no ellipsis, and a helper rounds floats up to int.
 */
package text.layout;

import java.util.List;

import collections.CollectionUtils;
import font.FontFamily;
import platform.ParagraphFactoryImpl;
import unit.Density;

public abstract class ParagraphLayoutFactory {

    public static final Paragraph createParagraph(String text, TextStyle2 style, long constraints, Density density, FontFamily.Resolver fontFamilyResolver, List spanStyles, List placeholders, int maxLines, boolean ellipsis) {
        // ParagraphFactoryImpl.create takes the lists, line limit and ellipsis before constraints,
        // density and font resolver, so the arguments are reordered here.
        return ParagraphFactoryImpl.create(text, style, spanStyles, placeholders, maxLines, ellipsis, constraints, density, fontFamilyResolver);
    }

    // Applies the defaults for every argument whose bit is set in mask.
    public static Paragraph createParagraphWithDefaults(String text, TextStyle2 style, long constraints, Density density, FontFamily.Resolver fontFamilyResolver, List spanStyles, List placeholders, int maxLines, boolean ellipsis, int mask, Object unused) {
        // Bits 32 and 64 empty the span styles and placeholders. Bit 128 lifts maxLines to
        // Integer.MAX_VALUE and bit 256 forces ellipsis off. Example: mask 384 with maxLines 2 and
        // ellipsis true yields no line limit and no ellipsis.
        if ((mask & 32) != 0) {
            spanStyles = CollectionUtils.emptyList();
        }
        if ((mask & 64) != 0) {
            placeholders = CollectionUtils.emptyList();
        }
        return createParagraph(text, style, constraints, density, fontFamilyResolver, spanStyles, placeholders, (mask & 128) != 0 ? Integer.MAX_VALUE : maxLines, (mask & 256) != 0 ? false : ellipsis);
    }

    public static final Paragraph createParagraph(LineMetrics intrinsics, long constraints, int maxLines, boolean ellipsis) {
        return ParagraphFactoryImpl.create(intrinsics, maxLines, ellipsis, constraints);
    }

    public static final int ceilToInt(float value) {
        // Rounds up in double precision, so 2.1f gives 3 and -2.7f gives -2. Under Java's cast
        // rules, NaN becomes 0 and values beyond the int range saturate.
        return (int) ((float) Math.ceil((double) value));
    }
}
