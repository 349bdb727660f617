/*
 * Builds an r0_2 by passing three f_2.a values, each wrapped by g_2.c, to the object that
 * b0_2.a.b(composer, b0_2.b) returns. It uses the same composer.T/J bracket and the same
 * ComposerKt.Q/P pair, guarded by ComposerKt.H(), as the color functions.
 */
package app.theme;

import Q.b0_2;
import Q.r0_2;

import I.g_2;

import G0.f_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.strings.TextDecoder;

public abstract class ShapeTokensKt {
    public static final r0_2 shapeTokens(Composer composer, int $changed) {
        composer.T(2120142093);

        if (ComposerKt.H()) {
            ComposerKt.Q(2120142093, $changed, -1, TextDecoder.decode("j7zi"));
        }

        r0_2 shapeTokens = b0_2.a.b(composer, b0_2.b).a(g_2.c(f_2.a(2131166133, composer, 6)), g_2.c(f_2.a(2131166112, composer, 6)), g_2.c(f_2.a(2131165268, composer, 6)));

        if (ComposerKt.H()) {
            ComposerKt.P();
        }

        composer.J();

        return shapeTokens;
    }
}
