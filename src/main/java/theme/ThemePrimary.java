/*
 * Singleton Account2 subclass; the private constructor makes INSTANCE the only object, built from
 * caQMZ7 strings, a one-element set, false and a fixed integer.
 */
package theme;

import accounts.Account2;

import collections.Sets;

import app.strings.caQMZ7;

public final class ThemePrimary extends Account2 {

    public static final ThemePrimary INSTANCE = new ThemePrimary();

    private ThemePrimary() {
        super(caQMZ7.fwH5g0("j7FZ"), caQMZ7.fwH5g0("j7FR"), Sets.setOf(caQMZ7.fwH5g0("j7Fq")), false, 2132017248);
    }
}
