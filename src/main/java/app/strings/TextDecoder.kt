package app.strings

/**
 * Hands back the key of a hidden string, unchanged: the app's strings are not decoded here.
 */
object TextDecoder {
    @JvmStatic
    fun decode(key: String): String = key

    @JvmStatic
    fun S(key: String): String = key
}
