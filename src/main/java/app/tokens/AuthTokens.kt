/*
 * Value object of three strings. Equality and hashing cover all three strings in declaration
 * order, and toString wraps each one in decoded separator text.
 */
package app.tokens

import app.strings.TextDecoder

class AuthTokens(
    val primary: String,
    val secondary: String,
    val tertiary: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AuthTokens) {
            return false
        }
        if (primary != other.primary) {
            return false
        }
        if (secondary != other.secondary) {
            return false
        }
        return tertiary == other.tertiary
    }

    override fun hashCode(): Int {
        // For field hashes a, b and c this gives (a*31 + b)*31 + c, which keeps it consistent with
        // equals.
        return ((primary.hashCode() * 31 + secondary.hashCode()) * 31) + tertiary.hashCode()
    }

    override fun toString(): String {
        return TextDecoder.decode("j7fg") + primary + TextDecoder.decode("j7f5") + secondary + TextDecoder.decode("j7f0") + tertiary + TextDecoder.decode("j7fO")
    }
}
