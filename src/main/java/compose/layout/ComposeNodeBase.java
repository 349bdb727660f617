/*
 * Declares an abstract S0_2 implementation whose subclasses supply draw, getModifier, measure and
 * place.
 */
package compose.layout;

import B0.s_2;

import K0.L_2;

import T.S0_2;

public abstract class ComposeNodeBase implements S0_2 {
    public abstract void draw(o0.f_2 scope);

    public abstract androidx.compose.ui.e_2 getModifier();

    public abstract void measure(s_2 coordinates);

    public abstract void place(L_2 layout);
}
