/*
 * Singleton color style built from the SECONDARY palette entry inside a composer group. All
 * instances are equal to each other and hash to the same constant, which makes equality a pure
 * type check.
 */
package app.theme2;

import resources.ColorResources;

import material.StyleColorDefaults;
import material.StyleColors;

import runtime.ComposeRuntime;
import runtime.Composer;

import app.strings.TextDecoder;

public final class SecondaryStyle extends ColorStyle {
    public static final SecondaryStyle INSTANCE;

    static {
        SecondaryStyle secondaryStyle = new SecondaryStyle();
        INSTANCE = secondaryStyle;
    }

    private SecondaryStyle() {
        super(null);
    }

    @Override
    public StyleColors colors(Composer composer, int i) {
        // The startGroup call here and the endGroup call before the return must stay paired, and
        // tracing is started and ended under the same isTracing condition.
        composer.startGroup(983524726);
        if (ComposeRuntime.isTracing()) {
            ComposeRuntime.traceStart(983524726, i, -1, TextDecoder.decode("ji77"));
        }
        // The SECONDARY color resource is looked up through the composer and becomes the second
        // color argument; the remaining color arguments are 0L.
        StyleColors styleColors = StyleColorDefaults.INSTANCE.colors(0L, ColorResources.color(Palette.SECONDARY.getColorRes(), composer, 6), 0L, composer, StyleColorDefaults.stableFlags << 9, 5);
        if (ComposeRuntime.isTracing()) {
            ComposeRuntime.traceEnd();
        }
        composer.endGroup();
        return styleColors;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SecondaryStyle)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 190047010;
    }

    @Override
    public String toString() {
        return TextDecoder.decode("ji7i");
    }
}
