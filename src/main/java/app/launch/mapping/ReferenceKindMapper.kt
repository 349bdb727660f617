/*
 * Maps a string to Feature.FIRST or Feature.SECOND by exact match on two keys, and to null
 * otherwise.
 */
package app.launch.mapping

import app.launch.model.Feature
import enums.Mapper
import app.strings.caQMZ7

class ReferenceKindMapper : Mapper<String, Feature?> {

    override fun map(s: String) = when (s) {
        caQMZ7.fwH5g0("jZuhZ") -> Feature.FIRST
        caQMZ7.fwH5g0("jZuhR") -> Feature.SECOND
        else -> null
    }

}
