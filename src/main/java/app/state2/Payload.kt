/*
 * Models what a request holds: a list of items, or the Loading or Empty singletons.
 */
package app.state2

import app.strings.TextDecoder

sealed class Payload {
    class Items(
        private val items: List<Any>
    ) : Payload() {
        /**
         * Returns the private list itself under this name.
         */
        val uuid: List<Any>
            get() = items

        /**
         * Equal only for the same runtime class with equal item lists, matching hashCode, which
         * hashes just that list.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Items

            if (items != other.items) return false

            return true
        }

        override fun hashCode(): Int {
            return items.hashCode()
        }

        override fun toString(): String {
            return TextDecoder.decode("jj8j") + items + TextDecoder.decode("jj8c")
        }
    }

    object Loading : Payload()

    object Empty : Payload()
}
