package app.incident.mapper

import app.attribute.BlockKind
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
        // Built once and shared by every branch. Only `enabled` goes through the injected mapper;
        // the other fields are copied as they are.
        val meta = Outcome.Metadata(
            key = input.meta.key,
            title = input.meta.title,
            subtitle = input.meta.subtitle,
            enabled = mapper.map(input.meta.enabled),
            level = input.meta.level
        )
        // Decoded once per call and used wherever a text or number field is null, so the code
        // outcomes never carry a null value.
        val fallback = TextDecoder.decode("j7Yhv")
        // Exhaustive over the TypedValue2 subtypes, so a new subtype will not compile until it has
        // a branch. Missing lists become empty lists, while tag list, flag and time values pass
        // through unchanged.
        return when (input) {
            is TypedValue2.UserType -> Outcome.CodeOutcome(
                input.text ?: fallback,
                BlockKind.REFERENCE, meta
            )
            is TypedValue2.ReferenceType -> Outcome.CodeOutcome(
                input.text ?: fallback,
                BlockKind.LINK, meta
            )
            is TypedValue2.NumberType -> Outcome.CodeOutcome(
                input.number?.toString() ?: fallback,
                BlockKind.DOUBLE, meta
            )
            is TypedValue2.IntegerType -> Outcome.CodeOutcome(
                input.number?.toString() ?: fallback,
                BlockKind.LONG, meta
            )
            is TypedValue2.TagListValue -> Outcome.TextOutcome(
                text = input.text,
                meta = meta,
                raw = input.items
            )
            is TypedValue2.ValuesValue -> Outcome.ListOutcome(
                items = input.values ?: emptyList(),
                meta = meta,
                resources = input.resources
            )
            is TypedValue2.ResourceListValue -> Outcome.ItemsOutcome(
                items = input.resources ?: emptyList(), meta = meta
            )
            is TypedValue2.BooleanType -> Outcome.FlagOutcome(
                input.boolean, meta
            )
            is TypedValue2.TimeType -> Outcome.TimeOutcome(
                input.time, meta
            )
            is TypedValue2.FlagType -> Outcome.ErrorOutcome(
                value = input.text ?: fallback,
                reason = if (input.flag == true)
                    Outcome.ErrorOutcome.Reason.Flagged(true)
                else Outcome.ErrorOutcome.Reason.Empty,
                meta = meta
            )
            is TypedValue2.TextType -> Outcome.CodeOutcome(
                input.text ?: fallback, BlockKind.TEXT, meta
            )
        }
    }
}
