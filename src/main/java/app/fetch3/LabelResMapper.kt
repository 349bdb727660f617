/*
 * Maps a DetailType to a string resource id; the when has no else, so every DetailType constant
 * needs a branch here.
 */
package app.fetch3

import spotlight.DetailType
import app.R
import enums.Mapper

class LabelResMapper : Mapper<DetailType, Int> {
    override fun map(value: DetailType): Int =
        when (value) {
            DetailType.INCIDENT_TIMELINE -> R.string.label_config1
            DetailType.FLOW -> R.string.label_configA
            DetailType.STARTUP -> R.string.label_configB
            DetailType.OTHER -> R.string.label_config8
        }
}
