/*
 * Exception for an unmatched enum name that wraps an IllegalArgumentException built from the same
 * text. Equality and hashing depend on that text alone, so two instances with the same message
 * compare equal.
 */
package enums

import app.strings.TextDecoder
import app.lifecycle.flow.Failure as ResultError

class UnknownEnumException(
    val text: String
) : ResultError.ExceptionBase(IllegalArgumentException(text)) {

    override fun equals(other: Any?): Boolean {
        if (other !is UnknownEnumException) return false
        if (text != other.text) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = text.hashCode()
        return result
    }

    override fun toString(): String {
        val text = text
        val result = (TAG1 + text + TAG2)
        return result
    }


    companion object {
        val TAG1 = TextDecoder.decode("ji3j")

        val TAG2 = TextDecoder.decode("ji3c")

    }

}
