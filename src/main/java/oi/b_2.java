/*
 * Interface that combines e0_2 and Fi.c_2 and adds one no-argument method returning an i0_2.
 */
package oi;

import Bi.e0_2;
import Bi.i0_2;

public interface b_2 extends e0_2, Fi.c_2 {
    i0_2 b();
}
