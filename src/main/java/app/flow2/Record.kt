/*
 * Value type keyed by a FragmentFactory kind, a label and an optional detail; all three take part
 * in equals, hashCode and the decoded-fragment toString.
 */
package app.flow2

import app.strings.TextDecoder

class Record(private val kind: FragmentFactory, private val label:String, private val detail:String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Record) return false

        if (kind != other.kind) return false
        if (label != other.label) return false
        if (detail != other.detail) return false

        return true
    }

    override fun hashCode(): Int {
        var result = kind.hashCode()
        result = 31 * result + label.hashCode()
        // A null detail hashes as 0; equals treats two null details as equal.
        result = 31 * result + (detail?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return TextDecoder.decode("jhFS") + kind + TextDecoder.decode("jhFK")+ label +TextDecoder.decode("jhFX")+ detail+TextDecoder.decode("jhFr")
    }
}
