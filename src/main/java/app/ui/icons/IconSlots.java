/*
 * Holds two icon renderers, each wrapped once by c_2.c when the class loads, and hands out the
 * wrapped results through getters. Each renderer loads its drawable through e_2.c, reads a tint
 * from b0_2.a with b0_2.b, and draws through V_2.a with a decoded string, a null third argument
 * and the flags 48 and 4. Both renderers follow the same skip-or-render logic, and a wrapped slot
 * reaches its renderer through invoke.
 */
package app.ui.icons;

import G0.e_2;

import Q.V_2;
import Q.b0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.strings.TextDecoder;

import b0.c_2;

import com.evmelin.android.R;

import kotlin.Unit;

import q0.b_2;

import vh.p_2;

/**
 * Two shared icon slots, each built once from a stateless singleton renderer. The int passed to
 * c_2.c matches the key the renderer passes to ComposerKt.Q, so change both together.
 */
public final class IconSlots {
    public static final IconSlots instance = new IconSlots();
    public static p_2 firstIconSlot = c_2.c(370656051, false, FirstIconSlot.instance);
    public static p_2 secondIconSlot = c_2.c(-1297308246, false, SecondIconSlot.instance);

    static final class FirstIconSlot implements p_2 {
        public static final FirstIconSlot instance = new FirstIconSlot();

        public final void RenderIcon(Composer $composer, int $changed) {
            // Renders unless the low two bits of $changed equal 2 and $composer.u() is true, in
            // which case C() is called instead. For example, $changed 2 with u() true skips, and
            // $changed 0 always renders.
            if ((($changed & 3) != 2 || !$composer.u())) {
                // The Q and P trace calls run only while ComposerKt.H() is true, so each Q stays
                // paired with the P at the end.
                if (ComposerKt.H()) {
                    ComposerKt.Q(370656051, $changed, -1, TextDecoder.decode("jOUh"));
                }
                int i = R.drawable.icon_status_cheveron_left;
                b_2 p = e_2.c(i, $composer, 6);
                long tint = b0_2.a.a($composer, b0_2.b).i();
                V_2.a(p, TextDecoder.decode("jOUj"), null, tint, $composer, 48, 4);
                if (ComposerKt.H()) {
                    ComposerKt.P();
                }
            } else {
                $composer.C();
            }
        }

        @Override // vh.p_2
        public Object invoke(Object composer, Object changed) {
            // changed must be a Number, or the cast throws. The call always returns Unit.a.
            RenderIcon((Composer) composer, ((Number) changed).intValue());
            return Unit.a;
        }
    }

    static final class SecondIconSlot implements p_2 {
        public static final SecondIconSlot instance = new SecondIconSlot();

        public final void RenderIcon(Composer $composer, int $changed) {
            // Same skip rule as FirstIconSlot.RenderIcon, checking the low two bits of $changed
            // and then $composer.u().
            if ((($changed & 3) != 2 || !$composer.u())) {
                if (ComposerKt.H()) {
                    ComposerKt.Q(-1297308246, $changed, -1, TextDecoder.decode("jOUt"));
                }
                int i = R.drawable.icon_status_info;
                b_2 p = e_2.c(i, $composer, 6);
                long tint = b0_2.a.a($composer, b0_2.b).i();
                V_2.a(p, TextDecoder.decode("jOUk"), null, tint, $composer, 48, 4);
                if (ComposerKt.H()) {
                    ComposerKt.P();
                }
            } else {
                $composer.C();
            }
        }

        @Override // vh.p_2
        public Object invoke(Object composer, Object changed) {
            // Same contract as FirstIconSlot.invoke: changed must be a Number, and the result is
            // always Unit.a.
            RenderIcon((Composer) composer, ((Number) changed).intValue());
            return Unit.a;
        }
    }

    /**
     * Both getters return the shared static slots, so every caller gets the same object.
     */
    public final p_2 getFirstIconSlot() {
        return firstIconSlot;
    }

    public final p_2 getSecondIconSlot() {
        return secondIconSlot;
    }
}
