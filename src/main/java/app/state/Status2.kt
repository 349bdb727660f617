/*
 * Defines a closed set of three singleton statuses. Each object overrides equals, hashCode and
 * toString, so a when over Status2 can list all three with no else branch.
 */
package app.state

import app.strings.TextDecoder

sealed class Status2 {
    object Primary : Status2() {
        /**
         * Only Primary itself passes the type check, since an object has exactly one instance, so
         * this acts as identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Primary) return false
            return true
        }

        override fun hashCode(): Int = -1694459105

        override fun toString(): String = TextDecoder.decode("jqGj")
    }

    object Secondary : Status2() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Secondary) return false
            return true
        }

        override fun hashCode(): Int = 1956548791

        override fun toString(): String = TextDecoder.decode("jqGZ")
    }

    object Tertiary : Status2() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Tertiary) return false
            return true
        }

        override fun hashCode(): Int = -11974498

        override fun toString(): String = TextDecoder.decode("jqGh")
    }
}
