/*
 * Exposes one FqName, built once at class load from a decoded string, through a static getter.
 */
package data.source;

import app.strings.TextDecoder;

public abstract class Constants {
    private static final kotlin.reflect.jvm.internal.impl.name.FqName NAME = new kotlin.reflect.jvm.internal.impl.name.FqName(TextDecoder.decode("j0Jc"));

    public static final kotlin.reflect.jvm.internal.impl.name.FqName getName() {
        return NAME;
    }
}
