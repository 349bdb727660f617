package app.parse

import app.strings.TextDecoder
import enums.Mapper

class EnumListParser : Mapper<String, List<ExternalMode>> {
    override fun map(s: String): List<ExternalMode> {
        // Splits on the separator EnumNameJoiner joins with (its key), so stored lists read back.
        return s.split(TextDecoder.decode("jjxZ"))
            .filterNot { it.isEmpty() }
            .mapNotNull { name ->
                try {
                    // valueOf is case-sensitive and throws for unknown names, so those entries are
                    // dropped.
                    ExternalMode.valueOf(name)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
    }
}
