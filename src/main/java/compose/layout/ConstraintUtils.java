/*
 * Static helpers derive a width limit and a line count from a packed long j, flag z, mode i and
 * float f; computeMaxWidth passes computeLimit's result with X0.b_2.k(j) into X0.b_2.b.b.
 */
package compose.layout;

import Bh.m_2;

import J.J_2;

import V0.t_2;

public abstract class ConstraintUtils {
    public static final long computeMaxWidth(long j, boolean z, int i, float f) {
        return X0.b_2.b.b(0, computeLimit(j, z, i, f), 0, X0.b_2.k(j));
    }

    public static final int computeMaxLines(boolean z, int i, int i2) {
        if (z || !t_2.e(i, t_2.a.b())) {
            return m_2.d(i2, 1);
        }
        return 1;
    }

    public static final int computeLimit(long j, boolean z, int i, float f) {
        int i2;
        if ((z || t_2.e(i, t_2.a.b())) && X0.b_2.h(j)) {
            i2 = X0.b_2.l(j);
        } else {
            i2 = Integer.MAX_VALUE;
        }
        // When X0.b_2.n(j) already equals the chosen limit, that value is returned and f is never
        // read.
        if (X0.b_2.n(j) == i2) {
            return i2;
        }
        return m_2.l(J_2.a(f), X0.b_2.n(j), i2);
    }
}
