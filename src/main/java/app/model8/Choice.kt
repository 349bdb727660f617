/*
 * Holds a label paired with a ChoiceKind as a value type, so equality and hashing use exactly
 * those two fields.
 */
package app.model8

import app.strings.TextDecoder

class Choice(val label: String, val category: ChoiceKind) {
    override fun toString(): String {
        return TextDecoder.decode("j0sc") + label + TextDecoder.decode("j0sq") + category + TextDecoder.decode("j0sZ")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Choice) return false

        if (label != other.label) return false
        if (category != other.category) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two field hashes with multiplier 31, covering the same fields that equals
        // compares.
        return label.hashCode() * 31 + category.hashCode()
    }
}
