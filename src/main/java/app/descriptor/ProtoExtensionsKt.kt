/*
 * Each read returns null unless its guard holds: w for the single value, and index below u for the
 * repeated form.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.protobuf.h_2

fun h_2.d_2.getExtensionIfPresent(extension: h_2.f_2): Any? = if (w(extension)) s(extension) else null

fun h_2.d_2.getRepeatedExtensionOrNull(extension: h_2.f_2, index: Int): Any? =
        if (index < u(extension)) t(extension, index) else null
