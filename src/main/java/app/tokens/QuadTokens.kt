/*
 * Value object of four strings. Equality checks the four strings in order and stops at the first
 * difference. The hash code folds in each field with a factor of 31, and toString wraps each field
 * in decoded separator text.
 */
package app.tokens

import app.strings.TextDecoder

class QuadTokens(
    val first: String,
    val second: String,
    val third: String,
    val fourth: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is QuadTokens) {
            return false
        }
        if (first != other.first) {
            return false
        }
        if (second != other.second) {
            return false
        }
        if (third != other.third) {
            return false
        }
        return fourth == other.fourth
    }

    override fun hashCode(): Int {
        // For field hashes a, b, c and d this gives ((a*31 + b)*31 + c)*31 + d, which stays
        // consistent with equals.
        return ((first.hashCode() * 31 + second.hashCode()) * 31 + third.hashCode()) * 31 + fourth.hashCode()
    }

    override fun toString(): String {
        return TextDecoder.decode("j7fZ") + first + TextDecoder.decode("j7fR") + second + TextDecoder.decode("j7fL") + third + TextDecoder.decode("j7f7") + fourth + TextDecoder.decode("j7fi")
    }
}
