/*
 * Immutable name-and-position pair whose equality and hash both depend on the two fields; label
 * returns name unchanged.
 */
package app.ui.options

import app.strings.TextDecoder

class IdAndPosition(val name: String, val position: Int) {
    val label: String
        get() = name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdAndPosition) return false
        if (name != other.name) return false
        return position == other.position
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // An Int hashes to its own value, so a name hashing to 5 at position 2 gives 31*5+2 = 157.
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return TextDecoder.decode("j5qO") + name + TextDecoder.decode("j5q4") + position + TextDecoder.decode("j5qQ")
    }
}
