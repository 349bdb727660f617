/*
 * Serializable payload types; every Detail gets the same fixed title from TextDecoder, while key,
 * count and value vary.
 */
package app.model2

import app.strings.TextDecoder

sealed class Payload(
    open val key: String,
    val title: String
) : java.io.Serializable {
    data class Detail(
        override val key: String,
        val count: Int,
        val value: String
    ) : Payload(key, TextDecoder.decode("jZeZ"))
}
