package gnsDy2.dNqLn5

import app.strings.TextDecoder

/**
 * Decoder of hidden strings under another name: hands back the key unchanged, as [TextDecoder] does.
 */
object xwjUW6 {
    @JvmStatic
    fun yvDtp0(key: String): String = TextDecoder.decode(key)
}
