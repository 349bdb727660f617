/*
 * Models a changes load as Empty, Failure, or Success holding a list of items. Each singleton
 * equals any instance of its own type. Success compares only by its list, so two results with
 * equal lists count as the same state.
 */
package app.model7

import app.strings.TextDecoder

sealed class ChangesState {
    object Empty : ChangesState() {
        override fun equals(other: Any?): Boolean = this === other || other is Empty

        override fun hashCode(): Int = 97724111

        override fun toString(): String = TextDecoder.decode("jtg3")
    }

    object Failure : ChangesState() {
        override fun equals(other: Any?): Boolean = this === other || other is Failure

        override fun hashCode(): Int = 329796747

        override fun toString(): String = TextDecoder.decode("jtgi")
    }

    class Success(
        val items: List<Any?>
    ) : ChangesState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false
            return items == other.items
        }

        override fun hashCode(): Int = items.hashCode()

        /**
         * Text is a decoded prefix, then the list's own toString, then a decoded suffix.
         */
        override fun toString(): String =
            TextDecoder.decode("jtgj") + items + TextDecoder.decode("jtgc")
    }
}
