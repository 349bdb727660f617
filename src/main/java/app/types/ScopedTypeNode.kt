/*
 * A TypeNode with a public key and a store; unlike NamedTypeNode, its text form shows only the
 * key.
 */
package app.types

import Bi.E_2
import Lh.a_2
import app.strings.TextDecoder
import app.reflect.names.f_2

class ScopedTypeNode(val key: a_2, type: E_2, override val store: f_2?, cacheSource: CacheSource?) : TypeNode(type, cacheSource),
    CacheState2 {
    override fun toString(): String {
        return TextDecoder.decode("j0e0") + key + TextDecoder.decode("j0eO")
    }
}
