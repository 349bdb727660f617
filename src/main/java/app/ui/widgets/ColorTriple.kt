/*
 * Holds three TextUnit values that are compared by value; the third value defaults to 1.sp from
 * the companion. equals checks identity, then type, then each field in order, and toString puts
 * each value between strings from TextDecoder.
 */
package app.ui.widgets

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.strings.TextDecoder

class ColorTriple(
    val first: TextUnit,
    val second: TextUnit,
    val third: TextUnit = defaultWidth
) {
    companion object {
        private val defaultWidth = 1.sp
    }
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ColorTriple -> false
        first != other.first -> false
        second != other.second -> false
        third != other.third -> false
        else -> true
    }
    /**
     * Equal triples hash alike because the three field hashes are always folded in the same order,
     * as ((h1 * 31) + h2) * 31 + h3.
     */
    override fun hashCode(): Int = (
            (first.hashCode() * 31 + second.hashCode()) *
                    31 + third.hashCode())
    override fun toString(): String = TextDecoder.decode("jJ4c5") + first +
            TextDecoder.decode("jJ4c0") + second +
            TextDecoder.decode("jJ4cO") + third +
            TextDecoder.decode("jJ4c4")
}
