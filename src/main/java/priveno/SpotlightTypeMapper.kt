/*
 * Translates a spotlight type string into one of four DetailType values, and returns an
 * UnknownEnumException failure with the input appended for anything else.
 */
package priveno

import app.lifecycle.flow.Result

import app.strings.TextDecoder

import enums.Mapper
import enums.UnknownEnumException

import spotlight.DetailType

class SpotlightTypeMapper : Mapper<String, Result<DetailType>> {

    override fun map(input: String): Result<DetailType> {
        // Branches are compared by string equality in order, and each key is decoded again on
        // every call.
        return when (input) {
            TextDecoder.decode("jHF7") -> Result.Success(DetailType.INCIDENT_TIMELINE)
            TextDecoder.decode("jHFL") -> Result.Success(DetailType.STARTUP)
            TextDecoder.decode("jHFR") -> Result.Success(DetailType.OTHER)
            TextDecoder.decode("jHFZ") -> Result.Success(DetailType.FLOW)
            else -> {
                Result.Failure(UnknownEnumException(TextDecoder.decode("jHFi") + input))
            }
        }
    }
}
