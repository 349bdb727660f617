/*
 * Wraps a single token string; equality, hash code and string form all come from the token alone,
 * so tickets with equal tokens are interchangeable.
 */
package app.flags

import app.strings.TextDecoder

class Ticket(val token: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ticket) return false

        return token == other.token
    }

    override fun hashCode(): Int {
        return token.hashCode()
    }

    override fun toString(): String {
        return TextDecoder.decode("jJz4") + token + TextDecoder.decode("jJzQ")
    }
}
