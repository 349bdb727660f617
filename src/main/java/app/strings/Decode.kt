package app.strings

/** Hidden-string key as an extension: hands back the key unchanged, as [TextDecoder.decode] does. */
fun String.decode(): String = TextDecoder.decode(this)
