package priveno

import app.lifecycle.flow.Result

import app.strings.TextDecoder

import enums.Mapper
import enums.UnknownEnumException

import spotlight.IconKind

class SpotlightStringMapper : Mapper<String, Result<IconKind>> {

    /**
     * Exactly one input maps to IconKind.CONNECT. Any other input fails, and the input is
     * appended to the exception message.
     */
    override fun map(input: String): Result<IconKind> {
        return when (input) {
            TextDecoder.decode("jHFj") -> Result.Success(IconKind.CONNECT)
            else -> {
                Result.Failure(UnknownEnumException(TextDecoder.decode("jHFc") + input))
            }
        }
    }
}
