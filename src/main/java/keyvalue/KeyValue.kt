/*
 * An immutable pair of key and value strings, with equality and hashing by both fields and a
 * toString built from decoded text pieces.
 */
package keyvalue

import app.strings.TextDecoder

class KeyValue(val key: String, val value: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyValue) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Equal keys and values go through the same 31-based combination, so they give equal
        // hashes.
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return TextDecoder.decode("jjzc") + key + TextDecoder.decode("jjzq") + value + TextDecoder.decode("jjzZ")
    }
}
