/*
 * Hands f_2's constructor c0's visibility and source, e0's name and whether d0 exists.
 */
package Wh

import Lh.T_2
import Lh.Y_2

class d_2(
    container: Lh.e_2,
    private val c0: Y_2,
    private val d0: Y_2?,
    private val e0: T_2
) : f_2(
    container,
    Mh.g_2.d.b(),
    c0.j(),
    c0.visibility,
    d0 != null,
    e0.name,
    c0.source,
    null,
    Lh.b_2.a_2.x,
    false,
    null
)
