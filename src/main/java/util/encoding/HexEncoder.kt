/*
 * Encodes bytes as text, two alphabet characters per byte, high nibble first.
 */
package util.encoding

import app.strings.caQMZ7

object HexEncoder {
    private val HEX = caQMZ7.fwH5g0("jq0j").toCharArray()
    fun toHex(bs: ByteArray): String {
        val builder = StringBuilder(bs.size * 2)
        for (b in bs) {
            // The mask undoes sign extension: byte -1 becomes 255, giving indices 15 and 15
            // instead of a negative value.
            val int = b.toInt() and 0xFF
            builder.append(HEX[int ushr 4])
            builder.append(HEX[int and 15])
        }
        return builder.toString()
    }
}
