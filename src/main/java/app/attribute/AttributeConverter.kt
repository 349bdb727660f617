/*
 * Turns each parsed Block into the matching AttributeValue variant, chosen by the block's subtype
 * and, for text blocks, by their kind. Text blocks are parsed as numbers or as trimmed strings,
 * and text that fails to parse becomes a null value instead of an exception.
 */
package app.attribute

import app.attribute.AttributeValue.*
import enums.Mapper

/**
 * Holds no state, so one instance can serve any number of map calls.
 */
class AttributeConverter : Mapper<Block, AttributeValue> {

    /**
     * The name always comes from meta.key; a null item list becomes empty, since the list
     * variants accept no null.
     */
    override fun map(input: Block): AttributeValue =
        when (input) {
            is Block.ListBlock -> ListAttribute(
                value = input.keys,
                name = input.meta.key
            )
            is Block.TaggedListBlock -> NullableTextAttribute(
                value = input.label,
                name = input.meta.key
            )
            is Block.ItemsBlock -> ValuesAttribute(
                value = input.items ?: emptyList(),
                name = input.meta.key
            )
            is Block.BooleanBlock -> BooleanAttribute(
                value = input.value,
                name = input.meta.key
            )
            is Block.TimestampBlock -> InstantAttribute(
                value = input.timestamp,
                name = input.meta.key
            )
            is Block.TextBlock -> when (input.kind) {
                // The raw text is parsed without trimming, so " 42" or "4.2" yields a
                // LongAttribute with a null value.
                BlockKind.LONG -> LongAttribute(
                    value = input.text.toLongOrNull(),
                    name = input.meta.key
                )
                // NULLABLE_TEXT yields a NamedAttribute; NullableTextAttribute is produced only
                // from TaggedListBlock labels.
                BlockKind.NULLABLE_TEXT -> NamedAttribute(
                    value = NonEmptyStrings.emptyToNull(input.text.trim()),
                    name = input.meta.key
                )
                // Trimming first means whitespace-only text such as "   " reaches emptyToNull as
                // an empty string.
                BlockKind.TEXT -> TextAttribute(
                    value = NonEmptyStrings.emptyToNull(input.text.trim()),
                    name = input.meta.key
                )
                // Unparseable text such as "abc" gives a DoubleAttribute whose value is null.
                BlockKind.DOUBLE -> DoubleAttribute(
                    value = input.text.toDoubleOrNull(),
                    name = input.meta.key
                )
                // Uses the same trimming as TEXT; only the resulting variant differs.
                BlockKind.LABEL -> LabelAttribute(
                    value = NonEmptyStrings.emptyToNull(input.text.trim()),
                    name = input.meta.key
                )
                // TextBlock.kind gives only the five kinds above.
                else -> TextAttribute(
                    value = NonEmptyStrings.emptyToNull(input.text.trim()),
                    name = input.meta.key
                )
            }
        }
}
