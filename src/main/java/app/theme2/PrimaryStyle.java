/*
 * Singleton color style whose colors come from the PRIMARY palette entry, resolved inside a
 * composer group. Every PrimaryStyle compares equal and shares one fixed hash code, so equality
 * only checks the type.
 */
package app.theme2;

import resources.ColorResources;

import material.StyleColorDefaults;
import material.StyleColors;

import runtime.ComposeRuntime;
import runtime.Composer;

import app.strings.TextDecoder;

public final class PrimaryStyle extends ColorStyle {
    public static final PrimaryStyle INSTANCE;

    static {
        PrimaryStyle primaryStyle = new PrimaryStyle();
        INSTANCE = primaryStyle;
    }

    private PrimaryStyle() {
        super(null);
    }

    @Override
    public StyleColors colors(Composer composer, int i) {
        // The group opened here must be closed by the endGroup call below before returning; trace
        // start and end are gated on the same isTracing check.
        composer.startGroup(313694877);
        if (ComposeRuntime.isTracing()) {
            ComposeRuntime.traceStart(313694877, i, -1, TextDecoder.decode("ji7R"));
        }
        // The PRIMARY color resource is resolved through the composer and passed as the second
        // color argument, while the other color arguments are 0L.
        StyleColors styleColors = StyleColorDefaults.INSTANCE.colors(0L, ColorResources.color(Palette.PRIMARY.getColorRes(), composer, 6), 0L, composer, StyleColorDefaults.stableFlags << 9, 5);
        if (ComposeRuntime.isTracing()) {
            ComposeRuntime.traceEnd();
        }
        composer.endGroup();
        return styleColors;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PrimaryStyle)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1196188811;
    }

    @Override
    public String toString() {
        return TextDecoder.decode("ji7L");
    }
}
