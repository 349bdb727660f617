/*
 * Two static helpers push values into a c_2 layer. One copies two values from the scope's R0()
 * object; the other chooses a layer call by the c0_2 outline subtype.
 */
package p0;

import l0.n_2;

import m0.c0_2;

public abstract class e_2 {
    public static final void a(o0.f_2 scope, c_2 layer) {
        layer.h(scope.R0().g(), scope.R0().f());
    }

    public static final void b(c_2 layer, c0_2 outline) {
        // Each known subtype is handled by its own layer call and returns. An outline of any other
        // subtype leaves the layer unchanged.
        if (outline instanceof c0_2.b_2) {
            c0_2.b_2 rectangle = (c0_2.b_2) outline;
            layer.R(l0.h_2.a(rectangle.b().i(), rectangle.b().l()), n_2.a(rectangle.b().n(), rectangle.b().h()));
            return;
        }
        if (outline instanceof c0_2.a_2) {
            layer.O(((c0_2.a_2) outline).b());
            return;
        }
        if (outline instanceof c0_2.c_2) {
            c0_2.c_2 rounded = (c0_2.c_2) outline;
            // When c() is non-null it goes to O, as in the a_2 case. Otherwise four bounds values
            // and b() go to W.
            if (rounded.c() != null) {
                layer.O(rounded.c());
                return;
            }
            l0.k_2 bounds = rounded.b();
            layer.W(l0.h_2.a(bounds.e(), bounds.g()), n_2.a(bounds.j(), bounds.d()), l0.a_2.d(bounds.b()));
        }
    }
}
