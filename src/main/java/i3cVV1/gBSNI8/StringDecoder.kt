package i3cVV1.gBSNI8

import app.strings.TextDecoder

/**
 * Decoder of hidden strings under another name: hands back the key unchanged, as [TextDecoder] does.
 */
object StringDecoder {
    @JvmStatic
    fun decode(key: String): String = TextDecoder.decode(key)
}
