package app.attribute

import app.attribute.AttributeValue.*
import enums.Mapper

class AttributeConverter : Mapper<Block, AttributeValue> {

    /**
     * The name always comes from meta.name; a null item list becomes empty, since the list
     * variants accept no null.
     */
    override fun convert(input: Block): AttributeValue =
        when (input) {
            is Block.ListBlock -> ListAttribute(
                value = input.items ?: emptyList(),
                name = input.meta.name
            )
            is Block.StringListBlock -> NullableTextAttribute(
                value = input.text,
                name = input.meta.name
            )
            is Block.ItemsBlock -> ValuesAttribute(
                value = input.items ?: emptyList(),
                name = input.meta.name
            )
            is Block.BooleanBlock -> BooleanAttribute(
                value = input.value,
                name = input.meta.name
            )
            is Block.TimestampBlock -> InstantAttribute(
                value = input.timestamp,
                name = input.meta.name
            )
            is Block.TypedBlock -> when (input.kind) {
                // The text is parsed without trimming, so "42" gives 42, while " 42" or "4.2" give
                // null.
                BlockKind.LONG -> LongAttribute(
                    value = input.name?.toLongOrNull(),
                    name = input.meta.name
                )
                // Trimming runs before emptyToNull, so a whitespace-only name is handled like an
                // empty one. This kind yields NamedAttribute, not NullableTextAttribute.
                BlockKind.NULLABLE_TEXT -> NamedAttribute(
                    value = input.name?.trim()?.emptyToNull(),
                    name = input.meta.name
                )
                BlockKind.TEXT -> TextAttribute(
                    value = input.name?.trim()?.emptyToNull(),
                    name = input.meta.name
                )
                BlockKind.DOUBLE -> DoubleAttribute(
                    value = input.name?.toDoubleOrNull(),
                    name = input.meta.name
                )
                BlockKind.LABEL -> LabelAttribute(
                    value = input.name?.trim()?.emptyToNull(),
                    name = input.meta.name
                )
            }
        }
}
