/*
 * Parses line-based text into a Part. Each line's prefix sets the type, adds a tag or ref, or
 * starts the payload, whose space-led follow-on lines are joined to it before Base64 decoding.
 */
package textparse

import android.util.Base64
import app.strings.TextDecoder.S
import enums.Mapper

class PartParser : Mapper<String, Part> {
    override fun map(o: String) = parse(o)

    fun parse(text: String): Part {
        var t = text
        val tags : MutableList<String> = mutableListOf()
        val refs : MutableList<String> = mutableListOf()
        var type = S("jtPH")
        var payload = type

        do {
            val line = t.substringBefore('\n').substringBefore('\r')
            // The prefix is the text before the first S key, or before the second key when the
            // first is absent; data is what follows the second key.
            val prefi = line.substringBefore(S("jtPt"), line.substringBefore(S("jtPk")))
            var data = line.substringAfter(S("jtPk"))
            when(prefi) {
                S("jtP0") -> type = data
                S("jtP5") -> tags.add(data)
                S("jtPg") -> refs.add(data)
                S("jtPV") -> {
                    // continuation lines start with a space and are appended to the value
                    t = t.substringAfter('\n')
                    while(t.startsWith(' ')) {
                        data += t.substringBefore('\n').substringBefore('\r').substringAfter(' ')
                        t = t.substringAfter('\n', "")
                    }
                    payload = data
                }
            }
            // The payload branch has already moved t past its lines, so only the other prefixes
            // advance here.
            if(prefi != S("jtPV"))
                t = t.substringAfter('\n')
        } while(t.contains('\n'))

        val payloadData = Base64.decode(payload, Base64.DEFAULT)
        return Part(type, tags, refs, payloadData)
    }
}
