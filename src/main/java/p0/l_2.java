/*
 * Singleton whose method sets a RenderNode's render effect to null, removing any effect on it.
 */
package p0;

import android.graphics.RenderNode;

import m0.n0_2;

public final class l_2 {
    public static final l_2 a = new l_2();

    private l_2() {}

    public final void a(RenderNode node, n0_2 effect) {
        node.setRenderEffect(null);
    }
}
