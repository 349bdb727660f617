/*
 * Models one typed field value as a closed set of variants. Each variant pairs a nullable payload
 * with a shared ValueHeader, so a when over TypedValue2 must handle every variant. ValueMapper in
 * this package picks the variant from the source value's type.
 */
package app.mapper

import app.incident.mapping.ResponderRole
import java.time.Instant

sealed class TypedValue2 {
    abstract val header: ValueHeader

    /**
     * ValueMapper fills this from StageField: key from name, label from displayName, hint from
     * description, kind from required, format from type.
     */
    data class ValueHeader(val key: String, val label: String, val hint: String?, val kind: ResponderRole, val format: app.identifier.Level)

    data class BooleanValue(val value: Boolean?, override val header: ValueHeader) : TypedValue2()
    data class InstantValue(val value: Instant?, override val header: ValueHeader) : TypedValue2()
    data class DoubleValue(val value: Double?, override val header: ValueHeader) : TypedValue2()
    data class LongValue(val value: Long?, override val header: ValueHeader) : TypedValue2()

    /**
     * items holds the chosen entries and may be null. extras carries the allowed options, and
     * ValueMapper passes an empty list when none are set.
     */
    data class ListPairValue(
        val items: List<String>?,
        override val header: ValueHeader,
        val extras: List<String>
    ) : TypedValue2()

    data class TextValue(val text: String?, override val header: ValueHeader) : TypedValue2()
    /**
     * flag defaults to null, and ValueMapper never passes it.
     */
    data class FlagValue(val text: String?, override val header: ValueHeader, val flag: Boolean? = null) : TypedValue2()
    /**
     * text is the single chosen entry, and items lists the options it may come from.
     */
    data class TextListValue(val text: String?, override val header: ValueHeader, val items: List<String>) : TypedValue2()
    data class ListValue(val items: List<String>?, override val header: ValueHeader) : TypedValue2()
    data class ReferenceValue(val text: String?, override val header: ValueHeader) : TypedValue2()
    data class LinkValue(val text: String?, override val header: ValueHeader) : TypedValue2()
}
