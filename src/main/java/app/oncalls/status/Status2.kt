/*
 * Defines a closed set of three singleton statuses: Queued and Refreshing are grouped under
 * Pending, and Done stands alone. Each object writes out its own equals, hashCode and toString.
 */
package app.oncalls.status

import app.strings.TextDecoder

sealed class Status2 {

    sealed class Pending : Status2() {

        object Queued : Pending() {
            /**
             * Only another Queued can match, and as an object that is always this same instance.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Queued) return false
                return true
            }

            /**
             * A fixed constant is enough, because all equal values are the one object.
             */
            override fun hashCode(): Int = -2075736391

            /**
             * The label is decoded at each call rather than stored.
             */
            override fun toString(): String = TextDecoder.decode("jqAj")
        }

        object Refreshing : Pending() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Refreshing) return false
                return true
            }

            override fun hashCode(): Int = 729778659

            override fun toString(): String = TextDecoder.decode("jqAh")
        }
    }

    object Done : Status2() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Done) return false
            return true
        }

        override fun hashCode(): Int = -1801508397

        override fun toString(): String = TextDecoder.decode("jqAc")
    }
}
