/*
 * Converts nullable input constants to output constants through fixed when tables, each with a
 * fallback branch.
 */
@file:JvmName("StatusMapper")

package mapping.status

import Lh.b_2
import Lh.t_2
import Lh.u_2
import fi.j_2
import fi.x_2
import mapping.status.z_2

/**
 * Null or unlisted input returns t_2.a, the same result as x_2.z.
 */
fun mapStatus(scope: z_2, statusName: x_2?): u_2 {
  return when (statusName) {
    x_2.y -> t_2.d
    x_2.z -> t_2.a
    x_2.C -> t_2.b
    x_2.A -> t_2.c
    x_2.B -> t_2.e
    x_2.D -> t_2.f
    else -> t_2.a
  }
}

/**
 * Null or unlisted input returns b_2.a_2.x, the same result as j_2.y.
 */
fun mapCategory(scope: z_2, statusName: j_2?): b_2.a_2 {
  return when (statusName) {
    j_2.y -> b_2.a_2.x
    j_2.z -> b_2.a_2.y
    j_2.A -> b_2.a_2.z
    j_2.B -> b_2.a_2.A
    else -> b_2.a_2.x
  }
}
