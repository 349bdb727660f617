/*
 * Holds a fixed set of two decoded string keys, built once when the class loads and shared through
 * a static getter.
 */
package app.cache8;

import java.util.Set;

import kotlin.collections.SetsKt;

import app.strings.TextDecoder;

public abstract class FeatureKeys {

    private static final Set<String> keys = SetsKt.setOf(new String[] {
        TextDecoder.decode("jOk1"),
        TextDecoder.decode("jOk6"),
    });

    public static final Set<String> getKeys() {
        return keys;
    }
}
