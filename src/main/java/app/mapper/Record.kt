/*
 * Holds a name, an optional label, a flag and an optional count, with toString joining decoded
 * text fragments with the fields.
 */
package app.mapper

import app.strings.TextDecoder

data class Record(val name: String, val label: String?, val enabled: Boolean, val count: Long?) {
    override fun toString(): String {
        return TextDecoder.decode("jJkhi") + name + TextDecoder.decode("jJkhJ") + label +
                TextDecoder.decode("jJkhH") + enabled + TextDecoder.decode("jJkht") + count +
                TextDecoder.decode("jJkhk")
    }
}
