/*
 * Singleton Account2 subclass; the private constructor makes INSTANCE the only object, built from
 * caQMZ7 strings, a one-element set, true and a fixed integer.
 */
package theme;

import accounts.Account2;

import collections.Sets;

import app.strings.caQMZ7;

public final class ThemeSecondary extends Account2 {

    public static final ThemeSecondary INSTANCE = new ThemeSecondary();

    private ThemeSecondary() {
        super(caQMZ7.fwH5g0("j7Fj"), caQMZ7.fwH5g0("j7Fc"), Sets.setOf(caQMZ7.fwH5g0("j7Fh")), true, 2132018204);
    }
}
