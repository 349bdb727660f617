/*
 * Converts an outcome into a mapping-layer parameter value. The parameter subtype is chosen from
 * the outcome subtype and, for code outcomes, from the block kind. Key and level come from the
 * metadata on every branch. Error outcomes and unlisted block kinds throw
 * IllegalArgumentException.
 */
package app.incident.mapper

import app.attribute.BlockKind
import app.incident.mapping.TypedValue2 as ParamValue
import app.strings.TextDecoder
import enums.Mapper

class ModelToParamMapper : Mapper<Outcome, ParamValue> {

    /**
     * Converts an [Outcome] back into a [ParamValue]; error outcomes cannot be converted.
     */
    override fun map(input: Outcome): ParamValue = when (input) {
        is Outcome.CodeOutcome -> when (input.kind) {
            // Reference, link and text titles are trimmed before conversion, but number titles are
            // not.
            BlockKind.REFERENCE ->
                ParamValue.NameValue(toParamText(input.title.trim()), input.meta.key, input.meta.level)
            BlockKind.LINK ->
                ParamValue.LabelValue(toParamText(input.title.trim()), input.meta.key, input.meta.level)
            // toLongOrNull gives null for text it cannot parse, so "12" gives 12 but "12a" or "
            // 12" gives null; doubles behave the same.
            BlockKind.LONG ->
                ParamValue.LongValue(input.title.toLongOrNull(), input.meta.key, input.meta.level)
            BlockKind.DOUBLE ->
                ParamValue.DoubleValue(input.title.toDoubleOrNull(), input.meta.key, input.meta.level)
            BlockKind.TEXT ->
                ParamValue.TextValue(toParamText(input.title.trim()), input.meta.key, input.meta.level)
            // ItemMapper makes code outcomes of these five kinds only.
            else -> throw IllegalArgumentException(TextDecoder.decode("j7Yjh"))
        }
        is Outcome.TextOutcome ->
            ParamValue.TitleValue(input.text, input.meta.key, input.meta.level)
        is Outcome.ListOutcome ->
            ParamValue.ListValue(input.items, input.meta.key, input.meta.level)
        is Outcome.ItemsOutcome ->
            ParamValue.ItemListValue(input.items, input.meta.key, input.meta.level)
        is Outcome.FlagOutcome ->
            ParamValue.BooleanValue(input.flag, input.meta.key, input.meta.level)
        is Outcome.TimeOutcome ->
            ParamValue.InstantValue(input.timestamp, input.meta.key, input.meta.level)
        is Outcome.ErrorOutcome -> throw IllegalArgumentException(TextDecoder.decode("j7Yjh"))
    }
}
