/*
 * Outcome of a probe check: either the single Success object or a Failure carrying a message.
 */
package app.async.tasks

import app.strings.TextDecoder.decode

sealed class ProbeOutcome {
    object Success : ProbeOutcome()

    /**
     * Equality and the hash depend on the message alone, so two failures with the same text
     * compare equal.
     */
    class Failure(val message: String) : ProbeOutcome() {
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is Failure -> false
            message != other.message -> false
            else -> true
        }

        override fun hashCode(): Int = message.hashCode()

        override fun toString(): String =
            decode("jJhV") +
            message +
            decode("jJhg")
    }
}
