/*
 * Two-case result wrapping an ActionPayload, marking it as resolved or unresolved; each case
 * compares, hashes and prints only its payload, framed by decoded text fragments that differ per
 * case.
 */
package app.flags

import app.incident.actions3.ActionPayload
import app.strings.TextDecoder

sealed class Outcome{
    class Resolved(val value: ActionPayload):Outcome() {
        override fun toString(): String {
            return TextDecoder.decode("jJzj") + value + TextDecoder.decode("jJzc")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The type check is per case, so a Resolved and an Unresolved holding equal payloads
            // are never equal, even though their hash codes match.
            if (other !is Resolved) return false

            return value == other.value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }
    }

    class Unresolved(val value: ActionPayload):Outcome(){
        override fun toString(): String {
            return TextDecoder.decode("jJzi") + value + TextDecoder.decode("jJzJ")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Unresolved) return false

            return value == other.value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }
    }
}
