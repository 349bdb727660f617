/*
 * Holds a set of permission strings for a resource, with seven named permission constants to test
 * membership against; the constants and the toString text come from TextDecoder.
 */
package com.evmelin.api.v2.resources

import app.strings.TextDecoder
import java.io.Serializable

data class Privilege(
        val permissions: Set<String> = emptySet()
) : Serializable {
    class Permission {
        companion object {
            @JvmField
            val CREATE = TextDecoder.decode("jQZqc")
            @JvmField
            val DELETE = TextDecoder.decode("jQZqq")
            @JvmField
            val INVOKE = TextDecoder.decode("jQZqZ")
            @JvmField
            val OVERRIDE = TextDecoder.decode("jQZqR")
            @JvmField
            val READ = TextDecoder.decode("jQZqL")
            @JvmField
            val UPDATE = TextDecoder.decode("jQZq7")
            @JvmField
            val VIEW = TextDecoder.decode("jQZqi")
        }
    }

    override fun toString(): String {
        return TextDecoder.decode("jQZcT") + "$permissions" + TextDecoder.decode("jQZca")
    }
}
