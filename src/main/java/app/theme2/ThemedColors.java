/*
 * Singleton that builds component colors from the current theme's color scheme inside a composer
 * group. All instances compare equal and share one constant hash code.
 */
package app.theme2;

import material.ComponentColors;
import material.ComponentDefaults;
import material.ThemeValues;

import runtime.ComposeRuntime;
import runtime.Composer;

import app.strings.TextDecoder;

public final class ThemedColors {
    public static final ThemedColors INSTANCE;

    static {
        ThemedColors themedColors = new ThemedColors();
        INSTANCE = themedColors;
    }

    private ThemedColors() {
    }

    public final ComponentColors colors(Composer composer, int i) {
        // startGroup here pairs with the endGroup before the return, so no early exit may be
        // placed between them.
        composer.startGroup(-58771241);
        if (ComposeRuntime.isTracing()) {
            ComposeRuntime.traceStart(-58771241, i, -1, TextDecoder.decode("ji7r"));
        }
        ComponentDefaults componentDefaults = ComponentDefaults.INSTANCE;
        ThemeValues themeValues = ThemeValues.INSTANCE;
        int flags = ThemeValues.stableFlags;
        // The color scheme is looked up again for each color it supplies, every time with the same
        // flags.
        long base = themeValues.colorScheme(composer, flags).getBase();
        long muted = themeValues.colorScheme(composer, flags).getMuted();
        // The base color fills the first two color slots, muted the fourth and accent the fifth;
        // the remaining color and float arguments are left at zero.
        ComponentColors colors = componentDefaults.colors(base, themeValues.colorScheme(composer, flags).getBase(), 0.0f, muted, themeValues.colorScheme(composer, flags).getAccent(), 0.0f, 0L, 0L, 0L, 0L, composer, 0, ComponentDefaults.stableFlags, 996);
        if (ComposeRuntime.isTracing()) {
            ComposeRuntime.traceEnd();
        }
        composer.endGroup();
        return colors;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ThemedColors)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1429655165;
    }

    @Override
    public String toString() {
        return TextDecoder.decode("ji7A");
    }
}
