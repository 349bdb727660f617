/*
 * Resolves a name to a constant of the wrapped enum class by exact, case-sensitive match. A miss
 * is logged and returned as a failure holding an UnknownEnumException, and nameOf maps a constant
 * back to its name.
 */
package enums

import app.strings.TextDecoder
import app.lifecycle.flow.Result
import app.util.LogRouter

class EnumConverter(
    private val enumType: Class<out Enum<*>>
) : AnalyticsTracker {

    override fun valueOf(name: String): Result<Enum<*>> {
        val clazz: Class<out Enum<*>> = enumType
        // This is null when the class has no enum constants, so the lookup falls through to the
        // failure.
        val enums: Array<out Enum<*>>? = clazz.enumConstants
        if (enums != null) {
            enums.forEach { enum ->
                if (enum.name == name) {
                    return Result.Success(enum)
                }
            }
        }
        val message = ("$TAG1$name$TAG2${clazz.simpleName}")
        LogRouter.logMessage(message)
        val failure = Result.Failure(UnknownEnumException(message))
        return failure
    }

    override fun nameOf(enum: Enum<*>): String {
        return enum.name
    }


    companion object {
        val TAG1 = TextDecoder.decode("ji3R")

        val TAG2 = TextDecoder.decode("ji3L")

    }

}
