/*
 * Holds a status key with three color values and gives them value semantics: equals and hashCode
 * both cover all four fields, so sets built from the same key and colors compare and hash alike.
 * Only the primary color is readable, and toString interleaves the fields with fragments returned
 * by TextDecoder.decode.
 */
package calendar.view

import app.strings.TextDecoder

class ColorSet(
    private val key: String,
    private val primaryColor: Int,
    private val secondaryColor: Int,
    private val tertiaryColor: Int,
) {

    fun getPrimaryColor(): Int = primaryColor

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorSet) return false
        if (key != other.key) return false
        if (primaryColor != other.primaryColor) return false
        if (secondaryColor != other.secondaryColor) return false
        if (tertiaryColor != other.tertiaryColor) return false

        return true
    }

    /**
     * Folds the fields in declaration order with factor 31, letting Int overflow wrap: key hash h
     * and colors p, s, t give ((h·31+p)·31+s)·31+t.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + primaryColor
        result = 31 * result + secondaryColor
        result = 31 * result + tertiaryColor
        return result
    }

    override fun toString(): String {
        val first = TextDecoder.decode("j5dj")
        val second = TextDecoder.decode("j5dc")
        val third = TextDecoder.decode("j5dq")
        val fourth = TextDecoder.decode("j5dZ")
        val fifth = TextDecoder.decode("j5dR")
        return "$first$key$second$primaryColor$third$secondaryColor$fourth$tertiaryColor$fifth"
    }
}
