/*
 * Gives composing code the ColorScheme currently provided through AppTheme.getLocalColorScheme, by
 * way of one shared instance.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.strings.TextDecoder;

public final class ThemeColors {
    /**
     * The only instance, because the constructor is private; callers go through
     * ThemeColors.INSTANCE.getColorScheme.
     */
    public static final ThemeColors INSTANCE = new ThemeColors();

    private ThemeColors() {
    }

    /**
     * Reads the scheme from AppTheme's local; startReplaceGroup and endReplaceGroup bracket the body and must
     * stay paired.
     */
    public final ColorScheme getColorScheme(Composer composer, int $changed) {
        composer.startReplaceGroup(495717822);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(495717822, $changed, -1, TextDecoder.decode("j7zX"));
        }

        // consume reads the local at this point in the composition, so the result is whatever
        // ColorScheme an enclosing provider set, or the local's default.
        ColorScheme colorScheme = (ColorScheme) composer.consume(AppTheme.getLocalColorScheme());

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();

        return colorScheme;
    }
}
