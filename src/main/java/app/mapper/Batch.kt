/*
 * Pairs a page number with that page's mapped items; toString joins decoded text fragments with
 * both fields.
 */
package app.mapper

import app.strings.TextDecoder

data class Batch(val page: Int, val items: List<DetailModel.Item>) {
    override fun toString(): String {
        return TextDecoder.decode("jJkl") + page + TextDecoder.decode("jJkP") + items +
                TextDecoder.decode("jJkB")
    }
}
