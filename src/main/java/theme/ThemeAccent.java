/*
 * Singleton Account2 subclass; the private constructor makes INSTANCE the only object, built from
 * caQMZ7 strings, a one-element set, true and a fixed integer.
 */
package theme;

import accounts.Account2;

import collections.Sets;

import app.strings.caQMZ7;

public final class ThemeAccent extends Account2 {

    public static final ThemeAccent INSTANCE = new ThemeAccent();

    private ThemeAccent() {
        super(caQMZ7.fwH5g0("j7F7"), caQMZ7.fwH5g0("j7Fi"), Sets.setOf(caQMZ7.fwH5g0("j7FL")), true, 2132018126);
    }
}
