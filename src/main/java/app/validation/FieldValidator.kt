/*
 * Checks a single field's text against rules chosen by its BlockKind and returns Valid or Invalid
 * with a resource-backed Message. A null value is replaced by a fixed string from caQMZ7 before
 * any check runs. Text kinds are limited by length, and BOOLEAN text must parse strictly. NUMBER
 * text must be an integer within ±9007199254740991, and IDENTIFIER text is checked by length and
 * then by two patterns. Every other kind is accepted without checks.
 */
package app.validation

import com.evmelin.android.R
import app.attribute.BlockKind
import ui.messages.Message
import app.strings.caQMZ7

class FieldValidator {

    /**
     * Length limits compare String.length, a count of UTF-16 chars, and the limit itself is
     * allowed, so 255 chars pass and 256 fail.
     */
    private val maxShortLength = 255
    private val maxTextLength = 500
    private val maxLongTextLength = 2000
    /**
     * These bounds are also passed as the format argument of the matching out-of-range messages.
     */
    private val minLongValue = -9007199254740991L
    private val maxLongValue = 9007199254740991L

    sealed class FieldValidationResult {
        data object Valid : FieldValidationResult()
        data class Invalid(val error: Message) : FieldValidationResult()
    }

    fun validate(attributeBlockType: BlockKind, value: String?): FieldValidationResult {

        val v = value ?: caQMZ7.fwH5g0("jiej")

        return when (attributeBlockType) {
            BlockKind.SHORT_TEXT -> {
                if (v.length > maxShortLength) {
                    FieldValidationResult.Invalid(Message.resources(R.string.error_title_max_short_text_length))
                } else {
                    FieldValidationResult.Valid
                }
            }

            BlockKind.BOOLEAN -> {
                // Empty text is accepted, and non-empty text is valid only when toBooleanStrictOrNull() gives a
                // non-null result.
                if (v.toBooleanStrictOrNull() == null && v.isNotEmpty()) {
                    // toBooleanStrictOrNull is case-sensitive, so "true" and "false" pass while
                    // "True" or "yes" fail.
                    FieldValidationResult.Invalid(Message.resources(R.string.error_title_invalid_boolean_value))
                } else {
                    FieldValidationResult.Valid
                }
            }

            BlockKind.NUMBER -> {
                if (v.isNotEmpty()) {
                    // A null from toLongOrNull() means v did not convert, and the pattern below separates
                    // overflow from malformed text.
                    val numericValue = v.toLongOrNull()
                    if (numericValue == null) {
                        // Digits that do not fit are reported as out of range, by sign
                        if (Regex(caQMZ7.fwH5g0("jieZ")).matches(v)) {
                            // When the pattern matches, only the first character decides which
                            // bound is reported, so "-99999999999999999999" gets the minimum
                            // message and "99999999999999999999" gets the maximum one.
                            if (v[0] == '-') {
                                FieldValidationResult.Invalid(
                                    Message.resources(
                                        R.string.error_title_max_long_value_min,
                                        minLongValue
                                    )
                                )
                            } else {
                                FieldValidationResult.Invalid(
                                    Message.resources(
                                        R.string.error_title_max_long_value,
                                        maxLongValue
                                    )
                                )
                            }
                        } else {
                            FieldValidationResult.Invalid(Message.resources(R.string.error_title_invalid_number_value))
                        }
                    } else {
                        // Values that fit in a Long can still fall outside the bounds:
                        // "9007199254740992" parses, but it is above maxLongValue and gets the
                        // maximum message.
                        when {
                            numericValue < minLongValue -> FieldValidationResult.Invalid(
                                Message.resources(
                                    R.string.error_title_max_long_value_min,
                                    minLongValue
                                )
                            )

                            numericValue > maxLongValue -> FieldValidationResult.Invalid(
                                Message.resources(
                                    R.string.error_title_max_long_value,
                                    maxLongValue
                                )
                            )

                            else -> FieldValidationResult.Valid
                        }
                    }
                } else {
                    // Empty text skips parsing and the range checks and passes.
                    FieldValidationResult.Valid
                }
            }

            BlockKind.IDENTIFIER -> {
                when {
                    // Empty identifiers pass before any pattern runs, so the patterns never see
                    // empty text.
                    v.isEmpty() -> FieldValidationResult.Valid
                    // Length is checked before the patterns, so over-long text reports only the
                    // length error even if it also fails a pattern.
                    v.length > maxTextLength -> FieldValidationResult.Invalid(Message.resources(R.string.error_title_max_text_length))
                    !Regex(caQMZ7.fwH5g0("jiec")).matches(v) -> FieldValidationResult.Invalid(Message.resources(R.string.error_title_alphanumeric_and_underscores_only))
                    // This check uses containsMatchIn, while the check above uses matches, with a
                    // different pattern.
                    Regex(caQMZ7.fwH5g0("jieq")).containsMatchIn(v) -> FieldValidationResult.Invalid(Message.resources(R.string.error_title_starts_with_number))
                    else -> FieldValidationResult.Valid
                }
            }

            // LONG_TEXT allows up to 2000 chars, while SHORT_TEXT allows 255.
            BlockKind.LONG_TEXT -> {
                if (v.length > maxLongTextLength) {
                    FieldValidationResult.Invalid(Message.resources(R.string.error_title_max_long_text_length))
                } else {
                    FieldValidationResult.Valid
                }
            }

            else -> FieldValidationResult.Valid
        }
    }
}
