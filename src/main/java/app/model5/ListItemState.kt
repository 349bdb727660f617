/*
 * Holds one list row's visibility, enabled flag, title and subtitle, with equality and hashing
 * over all four fields so states built from equal values compare equal.
 */
package app.model5

import app.strings.TextDecoder

class ListItemState(
    val visible: Boolean, val enabled: Boolean, val title: String, val subtitle: String,
) {

    /**
     * Compares fields in declaration order and returns false at the first mismatch; title and
     * subtitle compare by string content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListItemState) return false
        if (this.visible != other.visible) return false
        if (this.enabled != other.enabled) return false
        if (this.title != other.title) return false
        if (this.subtitle != other.subtitle) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in the same order as equals, using multiplier 31, so equal states
        // always hash equally.
        var result = visible.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        return result
    }

    override fun toString(): String {
        // Places each field value after a label produced by TextDecoder.decode.
        return TextDecoder.decode("jJxc") + this.visible + TextDecoder.decode("jJxq") + this.enabled +
                TextDecoder.decode("jJxZ") + this.title + TextDecoder.decode("jJxR") + this.subtitle +
                TextDecoder.decode("jJxL")
    }
}
