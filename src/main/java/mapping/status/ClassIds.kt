/*
 * Two JVM-visible constants, a package id and a class id, built once from decoded strings.
 */
@file:JvmName("ClassIds")

package mapping.status

import Ih.j_2
import app.strings.TextDecoder
import app.reflect.names.a_2
import app.reflect.names.c_2
import app.reflect.names.f_2

@JvmField
val rootPackageId: c_2 = c_2(TextDecoder.decode("jORhg"))

@JvmField
val rootClassId: a_2 = a_2(j_2.v, f_2.m(TextDecoder.decode("jORh5")))
