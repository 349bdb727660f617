/*
 * Holds one parsed part (a type, tag and ref lists, and decoded payload bytes) with value-based
 * equals, hashCode and toString.
 */
package textparse

import app.strings.TextDecoder.S

class Part(val type: String, val tags: List<String>, val refs: List<String>, val payload: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Part) return false

        if (type != other.type) return false
        if (tags != other.tags) return false
        if (refs != other.refs) return false
        // Arrays compare by identity, so contentEquals is needed for two parts with equal bytes to
        // match, and hashCode uses contentHashCode to stay consistent.
        if (!payload.contentEquals(other.payload)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + refs.hashCode()
        result = 31 * result + payload.contentHashCode()
        return result
    }

    override fun toString() = S("jtPZ") + type + S("jtPR") + tags + S("jtPL") + refs + S("jtP7") + payload.contentToString() + S("jtPi")
}
