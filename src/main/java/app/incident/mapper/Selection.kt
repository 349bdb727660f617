/*
 * Models a choice between two variants, each carrying a first string and the selected string;
 * which subclass is built records which side was chosen. Both subclasses compare, hash and print
 * only their own two properties, and equality never crosses variants.
 */
package app.incident.mapper

import app.strings.TextDecoder

sealed class Selection(
    // Stored by the base class but never read here; subclasses keep their own copies.
    private val primary: String,
    private val secondary: String,
) {
    /**
     * Each subclass overrides this with its constructor property, so callers can read it through
     * the base type without checking the variant.
     */
    abstract val selected: String

    class SecondSelection(
        val first: String,
        override val selected: String,
    ) : Selection(
        primary = first,
        secondary = selected,
    ) {
        override fun hashCode(): Int {
            // Both subclasses use the same formula, so FirstSelection("a", "b") and
            // SecondSelection("a", "b") hash alike yet stay unequal, which the hashCode contract
            // permits.
            var result = first.hashCode()
            result = 31 * result + selected.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SecondSelection) return false

            if (first != other.first) return false
            if (selected != other.selected) return false

            return true
        }

        override fun toString(): String {
            return TextDecoder.decode("j7Ya") + first +
                    TextDecoder.decode("j7Ym") + selected +
                    TextDecoder.decode("j7YS")
        }
    }

    class FirstSelection(
        val first: String,
        override val selected: String,
    ) : Selection(
        primary = first,
        secondary = selected,
    ) {
        override fun hashCode(): Int {
            var result = first.hashCode()
            result = 31 * result + selected.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The exact-type check makes a SecondSelection with identical strings compare unequal.
            if (other !is FirstSelection) return false

            if (first != other.first) return false
            if (selected != other.selected) return false

            return true
        }

        override fun toString(): String {
            return TextDecoder.decode("j7Yhf") + first +
                    TextDecoder.decode("j7Yhd") + selected +
                    TextDecoder.decode("j7Yhz")
        }
    }
}
