/*
 * Defines a closed set of two singleton choices, so a when over Choice can be exhaustive without
 * an else branch.
 */
package app.state

import app.strings.TextDecoder

sealed class Choice {
    object First : Choice() {
        /**
         * Each object is the only instance of its type, so this check reduces to identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is First) return false
            return true
        }

        override fun hashCode(): Int = -286808357

        override fun toString(): String = TextDecoder.decode("jqGq")
    }

    object Second : Choice() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Second) return false
            return true
        }

        override fun hashCode(): Int = 1354706897

        override fun toString(): String = TextDecoder.decode("jqGc")
    }
}
