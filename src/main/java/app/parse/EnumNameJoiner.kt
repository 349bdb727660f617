/*
 * Joins ExternalMode names with the same separator EnumListParser splits on, so the string parses
 * back.
 */
package app.parse

import app.strings.TextDecoder
import enums.Mapper

class EnumNameJoiner : Mapper<List<ExternalMode>, String> {
    override fun map(list: List<ExternalMode>): String {
        return list.joinToString(TextDecoder.decode("jjxZ")) { item ->
            item.name
        }
    }
}
