/*
 * Wraps a node and reads its type from node.s() on each access; equality and hashing use only the
 * node, so holders with equal nodes match whatever their parents.
 */
package app.types

import Bi.M_2
import Lh.e_2
import app.strings.TextDecoder

open class TypeHolder(final override val node: e_2, parent: TypeHolder?) : CacheSource, BooleanResultResolverBase{
    override val type: M_2
        get() = node.s()
    private val root = parent ?: this
    private val original = node
    override fun equals(other: Any?): Boolean {
        return node == (other as? TypeHolder)?.node
    }

    override fun hashCode(): Int {
        return node.hashCode()
    }

    override fun toString(): String {
        return TextDecoder.decode("j0ec") + type + "}"
    }
}
