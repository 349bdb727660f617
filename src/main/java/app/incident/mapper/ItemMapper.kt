/*
 * Converts each kind of typed attribute value into an outcome, choosing the outcome type and block
 * kind from the value's subtype. Every outcome gets the same metadata, built first from the
 * header. Scalar values become code outcomes holding text, with numbers turned into their string
 * form. Lists, flags, times and error values get their own outcome types.
 */
package app.incident.mapper

import app.attribute.BlockKind
import app.incident.mapping.Required
import app.mapper.TypedValue2
import app.strings.TextDecoder
import enums.Mapper

/**
 * Converts a [TypedValue2] into an [Outcome]. Values without text fall back to a
 * default string.
 */
class ItemMapper(private val mapper: Mapper<Boolean, Boolean>) :
    Mapper<TypedValue2, Outcome> {

    override fun map(input: TypedValue2): Outcome {
        // Built once and shared by every branch. Only `enabled` (whether the field is required)
        // goes through the injected mapper; the other fields are copied as they are.
        val meta = Outcome.Metadata(
            key = input.header.key,
            title = input.header.label,
            subtitle = input.header.hint,
            enabled = mapper.map(input.header.kind == Required.ALWAYS),
            level = input.header.format
        )
        // Decoded on every call, even for branches that never use it; it replaces null text or
        // null numbers in the code and error branches.
        val fallback = TextDecoder.decode("j7Yhv")
        // With no else branch, a new TypedValue2 subtype will not compile until it is handled
        // here. Numbers become strings, so a DoubleValue of 2.5 gives code text "2.5". Null list
        // items become an empty list, while TextListValue text is passed on without a fallback. A
        // FlagValue gives Flagged(true) only when flag is true, and Empty when it is false or
        // null.
        return when (input) {
            is TypedValue2.ReferenceValue -> Outcome.CodeOutcome(
                input.text ?: fallback,
                BlockKind.REFERENCE, meta
            )
            is TypedValue2.LinkValue -> Outcome.CodeOutcome(
                input.text ?: fallback,
                BlockKind.LINK, meta
            )
            is TypedValue2.DoubleValue -> Outcome.CodeOutcome(
                input.value?.toString() ?: fallback,
                BlockKind.DOUBLE, meta
            )
            is TypedValue2.LongValue -> Outcome.CodeOutcome(
                input.value?.toString() ?: fallback,
                BlockKind.LONG, meta
            )
            is TypedValue2.TextListValue -> Outcome.TextOutcome(
                text = input.text,
                meta = meta,
                tags = input.items
            )
            is TypedValue2.ListPairValue -> Outcome.ListOutcome(
                items = input.items ?: emptyList(),
                meta = meta,
                extras = input.extras
            )
            is TypedValue2.ListValue -> Outcome.ItemsOutcome(
                items = input.items ?: emptyList(), meta = meta
            )
            is TypedValue2.BooleanValue -> Outcome.FlagOutcome(
                input.value, meta
            )
            is TypedValue2.InstantValue -> Outcome.TimeOutcome(
                input.value, meta
            )
            is TypedValue2.FlagValue -> Outcome.ErrorOutcome(
                code = input.text ?: fallback,
                reason = if (input.flag == true)
                    Outcome.ErrorOutcome.Reason.Flagged(true)
                else Outcome.ErrorOutcome.Reason.Empty,
                meta = meta
            )
            is TypedValue2.TextValue -> Outcome.CodeOutcome(
                input.text ?: fallback, BlockKind.TEXT, meta
            )
        }
    }
}
