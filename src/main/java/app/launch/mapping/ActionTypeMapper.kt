/*
 * Maps a raw string to one of twenty Toggle constants by comparing it with keys returned from
 * caQMZ7.fwH5g0, and yields null for any other input.
 */
package app.launch.mapping

import app.incident.actions3.Toggle
import enums.Mapper
import app.strings.caQMZ7

class ActionTypeMapper : Mapper<String, Toggle?> {

    /**
     * The branches are checked top to bottom with exact, case-sensitive equality, so an unmatched
     * or differently cased string returns null. If two keys ever resolve to the same text, the
     * earlier branch wins.
     */
    override fun map(s: String) = when (s) {
        caQMZ7.fwH5g0("jZuh6") -> Toggle.THIRD
        caQMZ7.fwH5g0("jZuh1") -> Toggle.FIFTH
        caQMZ7.fwH5g0("jZuhw") -> Toggle.SIXTEENTH
        caQMZ7.fwH5g0("jZuh2") -> Toggle.TWELFTH
        caQMZ7.fwH5g0("jZuh8") -> Toggle.TENTH
        caQMZ7.fwH5g0("jZuhu") -> Toggle.TWENTIETH
        caQMZ7.fwH5g0("jZuhy") -> Toggle.NINTH
        caQMZ7.fwH5g0("jZuhx") -> Toggle.FOURTEENTH
        caQMZ7.fwH5g0("jZuhD") -> Toggle.EIGHTEENTH
        caQMZ7.fwH5g0("jZuhA") -> Toggle.FIRST
        caQMZ7.fwH5g0("jZuhr") -> Toggle.SEVENTEENTH
        caQMZ7.fwH5g0("jZuhX") -> Toggle.FOURTH
        caQMZ7.fwH5g0("jZuhK") -> Toggle.SEVENTH
        caQMZ7.fwH5g0("jZuhS") -> Toggle.EIGHTH
        caQMZ7.fwH5g0("jZuhm") -> Toggle.THIRTEENTH
        caQMZ7.fwH5g0("jZuha") -> Toggle.SECOND
        caQMZ7.fwH5g0("jZuhT") -> Toggle.FIFTEENTH
        caQMZ7.fwH5g0("jZuhQ") -> Toggle.SIXTH
        caQMZ7.fwH5g0("jZuh4") -> Toggle.ELEVENTH
        caQMZ7.fwH5g0("jZuhO") -> Toggle.NINETEENTH
        else -> null
    }

}
