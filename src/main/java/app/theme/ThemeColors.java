package app.theme;

import T.l_2;
import T.o_2;

import app.strings.TextDecoder;

public final class ThemeColors {
    public static final ThemeColors INSTANCE = new ThemeColors();

    private ThemeColors() {
    }

    /**
     * Reads the scheme from AppTheme's local; composer.T and composer.J bracket the body and must
     * stay paired.
     */
    public final ColorScheme getColorScheme(l_2 composer, int $changed) {
        composer.T(495717822);

        if (o_2.H()) {
            o_2.Q(495717822, $changed, -1, TextDecoder.decode("j7zX"));
        }

        ColorScheme colorScheme = (ColorScheme) composer.s(AppTheme.getLocalColorScheme());

        if (o_2.H()) {
            o_2.P();
        }

        composer.J();

        return colorScheme;
    }
}
