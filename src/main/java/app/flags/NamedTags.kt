/*
 * Value holder pairing a name with a tag set; equals, hashCode and toString all use both fields,
 * and set equality ignores tag order, so {a,b} and {b,a} compare equal.
 */
package app.flags

import app.strings.TextDecoder

class NamedTags(val name: String, val tags:Set<String>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedTags) return false

        if (name != other.name) return false
        if (tags != other.tags) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + tags.hashCode()
        return result
    }

    override fun toString(): String {
        return TextDecoder.decode("jJzk") + name + TextDecoder.decode("jJzV") + tags + TextDecoder.decode("jJzg")
    }

}
