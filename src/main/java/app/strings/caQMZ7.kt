package app.strings

/**
 * Decoder of hidden strings under another name: hands back the key unchanged, as [TextDecoder] does.
 */
object caQMZ7 {
    @JvmStatic
    fun fwH5g0(key: String): String = TextDecoder.decode(key)
}
