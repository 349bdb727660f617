/*
 * Singleton that sets an Android Outline's path from a g0_2. It accepts only the m_2 subtype and
 * throws UnsupportedOperationException for any other.
 */
package p0;

import android.graphics.Outline;

import m0.g0_2;
import m0.m_2;

import app.strings.TextDecoder;

public final class k_2 {
    public static final k_2 a = new k_2();

    private k_2() {}

    public final void a(Outline outline, g0_2 path) {
        if (!(path instanceof m_2)) {
            throw new UnsupportedOperationException(TextDecoder.decode("h7j"));
        }
        outline.setPath(((m_2) path).t());
    }
}
