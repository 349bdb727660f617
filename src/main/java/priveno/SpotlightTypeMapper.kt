package priveno

import app.lifecycle.flow.Result

import app.strings.TextDecoder

import enums.Mapper
import enums.UnknownEnumException

import spotlight.DetailType

class SpotlightTypeMapper : Mapper<String, Result<DetailType>> {

    /**
     * Inputs must match exactly. Any unlisted input yields a Failure whose UnknownEnumException
     * message ends with that input.
     */
    override fun map(input: String): Result<DetailType> {
        return when (input) {
            TextDecoder.decode("jHF7") -> Result.Success(DetailType.PRIMARY)
            TextDecoder.decode("jHFL") -> Result.Success(DetailType.TERTIARY)
            TextDecoder.decode("jHFR") -> Result.Success(DetailType.QUATERNARY)
            TextDecoder.decode("jHFZ") -> Result.Success(DetailType.SECONDARY)
            else -> {
                Result.Failure(UnknownEnumException(TextDecoder.decode("jHFi") + input))
            }
        }
    }
}
