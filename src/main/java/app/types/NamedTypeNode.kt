/*
 * A TypeNode tagged with a key, whose text form prints the type, then the key, between two
 * TextDecoder fragments.
 */
package app.types

import Bi.E_2
import Lh.e_2
import app.strings.TextDecoder
import app.reflect.names.f_2

class NamedTypeNode(private val key: e_2, type: E_2, override val store: f_2?, cacheSource: CacheSource?) : TypeNode(type, cacheSource), CacheState2 {
    override fun toString(): String {
        return "$type" + TextDecoder.decode("j0ew") + key + TextDecoder.decode("j0e1")
    }
}
