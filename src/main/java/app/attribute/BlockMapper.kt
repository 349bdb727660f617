package app.attribute

import enums.Mapper
import model.Value
import app.strings.caQMZ7

/**
 * Translates semantic [Value] items into structured [Block] presentations.
 */
class BlockMapper : Mapper<Value, Block> {

    /**
     * Builds a block representation for the provided [source] value.
     */
    override fun resolve(source: Value): Block {
        // The metadata icon is not copied, so every block keeps the default null icon.
        val meta = Block.BlockMeta(
            key = source.metadata.key,
            label = source.metadata.label,
            hint = source.metadata.hint,
            isVisible = source.metadata.isVisible,
        )
        // Placeholder only for text-like variants with a null value; list variants use empty lists
        // instead.
        val fallback = caQMZ7.fwH5g0("jJchD")

        // This when has no else branch, so each new Value variant needs its own branch here.
        return when (source) {
            is Value.TextValue -> Block.TextBlock(source.value ?: fallback, TextType.TEXT, meta)
            is Value.TitleValue -> Block.TextBlock(source.value ?: fallback, TextType.TITLE, meta)
            is Value.BooleanValue -> Block.BooleanBlock(source.value, meta)
            is Value.NumberValue -> Block.TextBlock(source.value?.toString() ?: fallback, TextType.NUMBER, meta)
            is Value.DoubleValue -> Block.TextBlock(source.value?.toString() ?: fallback, TextType.DOUBLE, meta)
            is Value.UrlValue -> Block.TextBlock(source.url ?: fallback, TextType.URL, meta)
            is Value.ListValue -> Block.ItemsBlock(source.items ?: emptyList(), meta)
            is Value.TaggedListValue -> Block.TaggedListBlock(source.label, meta, source.rows)
            is Value.KeyedListValue -> Block.ListBlock(source.keys ?: emptyList(), meta, source.values)
            is Value.InstantValue -> Block.TimestampBlock(source.timestamp, meta)
        }
    }
}
