/*
 * Holds five text fields that describe an item, with equality and hashing over all five and a
 * string form that lists each field.
 */
package app.model3

import app.strings.caQMZ7

class ItemDetails( val title: String,
                   val description: String,
                   val source: String,
                   val target: String,
                   val reason: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means only objects of exactly this class can be equal.
        if (javaClass != other?.javaClass) return false
        other as ItemDetails
        if (title != other.title) return false
        if (description != other.description) return false
        if (source != other.source) return false
        if (target != other.target) return false
        return reason == other.reason
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order and multiplies by 31 at each step, so equal
        // objects always share a hash, as equals requires.
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + target.hashCode()
        result = 31 * result + reason.hashCode()
        return result
    }

    override fun toString(): String {
        return caQMZ7.fwH5g0("jJHR") + title +
                caQMZ7.fwH5g0("jJHL") + description +
                caQMZ7.fwH5g0("jJH7") + source +
                caQMZ7.fwH5g0("jJHi") + target +
                caQMZ7.fwH5g0("jJHJ") + reason +
                caQMZ7.fwH5g0("jJHH")
    }


}
