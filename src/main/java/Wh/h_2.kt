/*
 * Pairs new parameter types with existing value parameter descriptors to build L_2 parameters for
 * a containing declaration, and finds the nearest enclosing l_2 by walking up containers.
 */
@file:JvmName("h_2")

package Wh

import Bi.E_2
import Lh.i0_2
import Oh.L_2
import Yh.l_2
import ri.c_2

fun a(
        valueParameterTypes: Collection<E_2>,
        valueParameterDescriptors: Collection<i0_2>,
        containing: Lh.a_2
): List<L_2> {
    // Both sizes are read but never compared.
    valueParameterTypes.size
    valueParameterDescriptors.size
    // zip pairs by position and stops at the shorter collection, so any unmatched types or
    // descriptors are dropped without error.
    val zip = valueParameterTypes.zip(valueParameterDescriptors)
    val valueParameters: MutableList<L_2> = ArrayList(zip.size)
    for ((type, descriptor) in zip) {
        val index = descriptor.index
        val annotations = descriptor.annotations
        val name = descriptor.name
        val hasDefaultValue = descriptor.p0()
        val isCrossinline = descriptor.W()
        val isNoinline = descriptor.U()
        var varargElementType: E_2? = null
        // Only descriptors whose f0() is non-null get a vararg element type, derived from the new
        // type rather than the descriptor's old one.
        if (descriptor.f0() != null) {
            varargElementType = c_2.p(containing).p().k(type)
        }
        val sourceElement = descriptor.source
        val valueParameter = L_2(
                containing, null, index, annotations, name, type,
                hasDefaultValue, isCrossinline, isNoinline, varargElementType, sourceElement
        )
        valueParameters.add(valueParameter)
    }
    return valueParameters
}

fun b(container: Lh.e_2): l_2? {
    // Recurses parent by parent until O() yields an l_2; a container with no parent ends the walk
    // with null.
    val parent = c_2.t(container) ?: return null
    val parentClass: l_2? = parent.O() as? l_2
    return parentClass ?: b(parent)
}
