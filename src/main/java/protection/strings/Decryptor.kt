package protection.strings

import app.strings.TextDecoder

/**
 * Decoder of hidden strings under another name: hands back the key unchanged, as [TextDecoder] does.
 */
object Decryptor {
    @JvmStatic
    fun decrypt(key: String): String = TextDecoder.decode(key)
}
