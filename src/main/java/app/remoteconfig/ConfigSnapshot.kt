/*
 * Holds a parameter map and offers joinPair, which places decoded separators between and after two
 * strings.
 */
package app.remoteconfig

import app.strings.TextDecoder

class ConfigSnapshot( val params : Map<String, Any> ) {
    companion object {
        fun joinPair(f: String, s: String): String {
            return f + TextDecoder.decode("jHIcn") + s + TextDecoder.decode("jHIce")
        }
    }
}
