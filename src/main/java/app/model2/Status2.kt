/*
 * Three serializable status singletons, each carrying a fixed label produced by TextDecoder.
 */
package app.model2

import app.strings.TextDecoder

sealed class Status2(
    val label: String
) : java.io.Serializable {
    data object Idle : Status2(TextDecoder.decode("jZet"))
    data object Busy : Status2(TextDecoder.decode("jZeh"))
    data object Failed : Status2(TextDecoder.decode("jZeJ"))
}
