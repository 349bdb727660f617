/*
 * Converts each Value variant into a matching Block that shares one BlockMeta built from the
 * value's metadata. Null text and numbers are replaced by a string fallback. Booleans and instants
 * keep their nullable value, and the pair-list variants keep only each pair's first element.
 */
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
    override fun map(source: Value): Block {
        // The fields cross over: key comes from metadata.kind, label from metadata.source and hint
        // from metadata.label, while icon stays null.
        val meta = Block.BlockMeta(
            key = source.metadata.kind,
            label = source.metadata.source,
            hint = source.metadata.label,
            isVisible = source.metadata.enabled,
        )
        // Shared by every text branch whose source field is null.
        val fallback = caQMZ7.fwH5g0("jJchD")

        return when (source) {
            is Value.TextValue -> Block.TextBlock(source.text ?: fallback, TextType.TEXT, meta)
            is Value.TitleValue -> Block.TextBlock(source.title ?: fallback, TextType.TITLE, meta)
            is Value.BooleanValue -> Block.BooleanBlock(source.flag, meta)
            is Value.LongValue -> Block.TextBlock(source.count?.toString() ?: fallback, TextType.NUMBER, meta)
            is Value.DoubleValue -> Block.TextBlock(source.number?.toString() ?: fallback, TextType.DOUBLE, meta)
            is Value.UrlValue -> Block.TextBlock(source.url ?: fallback, TextType.URL, meta)
            is Value.ListValue -> Block.ItemsBlock(source.items ?: emptyList(), meta)
            is Value.TaggedListValue -> Block.ListBlock(source.tags ?: emptyList(), meta, source.items.map { it.first })
            is Value.KeyedListValue -> Block.TaggedListBlock(source.key, meta, source.values.map { it.first })
            is Value.InstantValue -> Block.TimestampBlock(source.timestamp, meta)
        }
    }
}
