/*
 * Four functions that take a Composer build theme value sets from b_2.a results: lightColors and
 * darkColors return k_2, and colorTokens and otherColorTokens return ColorScheme. All four follow
 * one shape: composer.T with a fixed integer key, a ComposerKt.Q/P pair that runs only when
 * ComposerKt.H() is true, construction of the result, then composer.J before the return. Each
 * value's meaning comes from its position in the constructor call, so reordering arguments moves
 * colors into other slots.
 */
package app.theme;

import G0.b_2;

import Q.k_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.strings.TextDecoder;

public abstract class ColorSchemeKt {
    /**
     * The key 425618183 is passed both to composer.T and as the first argument of ComposerKt.Q;
     * $changed is only forwarded to Q.
     */
    public static final k_2 lightColors(Composer composer, int $changed) {
        composer.T(425618183);

        if (ComposerKt.H()) {
            ComposerKt.Q(425618183, $changed, -1, TextDecoder.decode("j7zq"));
        }

        // Twelve b_2.a values, all requested with flag 6, then false and null; darkColors fills
        // the same boolean position with true.
        k_2 lightColors = new k_2(b_2.a(2131099722, composer, 6), b_2.a(2131100500, composer, 6), b_2.a(2131100668, composer, 6), b_2.a(2131100496, composer, 6), b_2.a(2131100439, composer, 6), b_2.a(2131100500, composer, 6), b_2.a(2131099784, composer, 6), b_2.a(2131100270, composer, 6), b_2.a(2131100270, composer, 6), b_2.a(2131100270, composer, 6), b_2.a(2131100270, composer, 6), b_2.a(2131100496, composer, 6), false, null);

        if (ComposerKt.H()) {
            ComposerKt.P();
        }

        // Reached on every path after the optional P call, so each composer.T at entry is matched
        // by exactly one composer.J.
        composer.J();

        return lightColors;
    }

    public static final ColorScheme colorTokens(Composer composer, int $changed) {
        composer.T(517167591);

        if (ComposerKt.H()) {
            ComposerKt.Q(517167591, $changed, -1, TextDecoder.decode("j7zZ"));
        }

        // Fourteen b_2.a values, then null. Compared with otherColorTokens, the 1st, 6th to 9th,
        // 11th and 14th values are the same; the rest differ.
        ColorScheme colorTokens = new ColorScheme(b_2.a(2131100635, composer, 6), b_2.a(2131100439, composer, 6), b_2.a(2131100500, composer, 6), b_2.a(2131100496, composer, 6), b_2.a(2131099708, composer, 6), b_2.a(2131099784, composer, 6), b_2.a(2131099697, composer, 6), b_2.a(2131099767, composer, 6), b_2.a(2131099767, composer, 6), b_2.a(2131100651, composer, 6), b_2.a(2131099772, composer, 6), b_2.a(2131099708, composer, 6), b_2.a(2131100270, composer, 6), b_2.a(2131099722, composer, 6), null);

        if (ComposerKt.H()) {
            ComposerKt.P();
        }

        composer.J();

        return colorTokens;
    }

    public static final k_2 darkColors(Composer composer, int $changed) {
        composer.T(-169777845);

        if (ComposerKt.H()) {
            ComposerKt.Q(-169777845, $changed, -1, TextDecoder.decode("j7zR"));
        }

        // Matches lightColors only in the 1st, 7th and 8th values; the trailing boolean is true
        // here and false there.
        k_2 darkColors = new k_2(b_2.a(2131099722, composer, 6), b_2.a(2131099708, composer, 6), b_2.a(2131099676, composer, 6), b_2.a(2131100631, composer, 6), b_2.a(2131099708, composer, 6), b_2.a(2131100270, composer, 6), b_2.a(2131099784, composer, 6), b_2.a(2131100270, composer, 6), b_2.a(2131100496, composer, 6), b_2.a(2131100496, composer, 6), b_2.a(2131100496, composer, 6), b_2.a(2131100496, composer, 6), true, null);

        if (ComposerKt.H()) {
            ComposerKt.P();
        }

        composer.J();

        return darkColors;
    }

    public static final ColorScheme otherColorTokens(Composer composer, int $changed) {
        composer.T(121719851);

        if (ComposerKt.H()) {
            ComposerKt.Q(121719851, $changed, -1, TextDecoder.decode("j7zL"));
        }

        ColorScheme otherColorTokens = new ColorScheme(b_2.a(2131100635, composer, 6), b_2.a(2131099676, composer, 6), b_2.a(2131100670, composer, 6), b_2.a(2131099676, composer, 6), b_2.a(2131100500, composer, 6), b_2.a(2131099784, composer, 6), b_2.a(2131099697, composer, 6), b_2.a(2131099767, composer, 6), b_2.a(2131099767, composer, 6), b_2.a(2131099709, composer, 6), b_2.a(2131099772, composer, 6), b_2.a(2131099835, composer, 6), b_2.a(2131100651, composer, 6), b_2.a(2131099722, composer, 6), null);

        if (ComposerKt.H()) {
            ComposerKt.P();
        }

        composer.J();

        return otherColorTokens;
    }
}
