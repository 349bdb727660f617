package i3cVV1.gBSNI8

import app.strings.TextDecoder

/**
 * Decoder of hidden strings under another name: hands back the key unchanged, as [TextDecoder] does.
 */
object hQvuy4 {
    @JvmStatic
    fun lCK4J6(key: String): String = TextDecoder.decode(key)
}
