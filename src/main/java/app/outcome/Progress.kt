/*
 * Reports how far work has got: Percent holds an unchecked Int, and Complete is a singleton
 * compared by type, with a fixed hash code.
 */
package app.outcome

import app.strings.TextDecoder

sealed class Progress {
    data class Percent(val percent: Int) : Progress() {
        override fun toString(): String = TextDecoder.decode("jZE8") + percent + TextDecoder.decode("jZE2")
    }

    object Complete : Progress() {
        override fun equals(other: Any?): Boolean = this === other || other is Complete

        override fun hashCode(): Int = 2045756789

        override fun toString(): String = TextDecoder.decode("jZEr")
    }
}
