package app.net2

import app.strings.TextDecoder
import java.net.ProtocolException
import okhttp3.Protocol

class StatusLine(
    @JvmField
    val protocol: Protocol,
    /** Status code like 200, 400, 500. */
    @JvmField
    val code: Int,
    /** Status message that follows the code. */
    @JvmField
    val message: String
) {
  /**
   * Every protocol other than Protocol.HTTP_1_0 writes the same second prefix.
   */
  override fun toString(): String = buildString {
    if (protocol == Protocol.HTTP_1_0) {
      append(TextDecoder.decode("j0ohU"))
    } else {
      append(TextDecoder.decode("j0ohY"))
    }
    append(' ').append(code).append(' ').append(message)
  }

  companion object {
    /**
     * Parses a status line of a prefix, a three-digit code and an optional message. Any malformed
     * input throws ProtocolException carrying the whole line.
     */
    fun parse(statusLine: String): StatusLine {
      // Parse the protocol prefix; in the long form the digit at index 7 selects the protocol.
      val codeStart: Int
      val protocol: Protocol
      if (statusLine.startsWith(TextDecoder.decode("j0oj"))) {
        codeStart = 9
        // The length check runs first, so reading index 8 cannot go out of bounds. The code always
        // starts at index 9, right after the space.
        if (statusLine.length < codeStart || statusLine[8] != ' ') {
          throw ProtocolException(TextDecoder.decode("j0oc") + statusLine)
        }
        // The character minus '0' gives an Int. Only 0 or 1 is accepted, and any other character
        // is rejected.
        when (statusLine[7] - '0') {
          0 -> protocol = Protocol.HTTP_1_0
          1 -> protocol = Protocol.HTTP_1_1
          else -> throw ProtocolException(TextDecoder.decode("j0oc") + statusLine)
        }
      } else if (statusLine.startsWith(TextDecoder.decode("j0oq"))) {
        // This prefix carries no version digit, so the protocol is always Protocol.HTTP_1_0.
        codeStart = 4
        protocol = Protocol.HTTP_1_0
      } else {
        throw ProtocolException(TextDecoder.decode("j0oc") + statusLine)
      }

      // Parse response code like "200". Always 3 digits.
      if (statusLine.length < codeStart + 3) {
        throw ProtocolException(TextDecoder.decode("j0oc") + statusLine)
      }
      val code: Int
      try {
        code = statusLine.substring(codeStart, codeStart + 3).toInt()
      } catch (_: NumberFormatException) {
        throw ProtocolException(TextDecoder.decode("j0oc") + statusLine)
      }

      // Parse an optional response message. If it exists, it is separated
      // from the response code by a space.
      val message: String
      // Any text after the code must begin with a space. The message is everything after that
      // space and may be empty.
      if (statusLine.length > codeStart + 3) {
        if (statusLine[codeStart + 3] != ' ') {
          throw ProtocolException(TextDecoder.decode("j0oc") + statusLine)
        }
        message = statusLine.substring(codeStart + 4)
      } else {
        message = TextDecoder.decode("j0oR")
      }

      return StatusLine(protocol, code, message)
    }
  }
}
