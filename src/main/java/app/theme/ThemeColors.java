package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.strings.TextDecoder;

public final class ThemeColors {
    public static final ThemeColors INSTANCE = new ThemeColors();

    private ThemeColors() {
    }

    /**
     * Reads the scheme from AppTheme's local; composer.T and composer.J bracket the body and must
     * stay paired.
     */
    public final ColorScheme getColorScheme(Composer composer, int $changed) {
        composer.T(495717822);

        if (ComposerKt.H()) {
            ComposerKt.Q(495717822, $changed, -1, TextDecoder.decode("j7zX"));
        }

        ColorScheme colorScheme = (ColorScheme) composer.s(AppTheme.getLocalColorScheme());

        if (ComposerKt.H()) {
            ComposerKt.P();
        }

        composer.J();

        return colorScheme;
    }
}
