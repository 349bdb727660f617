/*
 * A value holder for incident search criteria: a list of ids, a query, a sort order, an optional
 * Joda DateTime and an optional label. Equality and hashing compare all five fields.
 */
package search

import org.joda.time.DateTime

import app.strings.TextDecoder

class IncidentSearchParams(val ids: List<*>, val query: String, val sortOrder: String, val since: DateTime?, val label: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncidentSearchParams) return false

        // List equality compares elements in order, so the same ids in a different order make two
        // params unequal.
        if (ids != other.ids) return false
        if (query != other.query) return false
        if (sortOrder != other.sortOrder) return false
        if (since != other.since) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ids.hashCode()
        result = 31 * result + query.hashCode()
        result = 31 * result + sortOrder.hashCode()
        // A null since or label hashes as 0, mirroring equals, which treats two nulls as equal.
        result = 31 * result + (since?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // since prints through DateTime's toString, and a null since or label prints as null.
        return TextDecoder.decode("jgB4") + ids + TextDecoder.decode("jgBQ") + query + TextDecoder.decode("jgBT") + sortOrder +
                TextDecoder.decode("jgBa") + since + TextDecoder.decode("jgBm") + label + TextDecoder.decode("jgBS")
    }
}
