/*
 * Holds one record of four fields, two of them nullable, and renders all four between decoded
 * label strings in toString.
 */
package app.models

import app.strings.TextDecoder

data class KeyValueRecord(
    val key: String,
    val value: String,
    val extra: String?,
    val flag: Boolean?,
) {
    override fun toString(): String =
        TextDecoder.decode("jqxq") + key + TextDecoder.decode("jqxZ") + value + TextDecoder.decode("jqxR") + extra +
            TextDecoder.decode("jqxL") + flag + TextDecoder.decode("jqx7")
}
