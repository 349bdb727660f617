package app.attribute

import java.time.Instant
import ui.messages.Message

/**
 * Sealed hierarchy describing the presentation model for a single attribute row.
 *
 * Each variant captures the semantics of the underlying value while delegating
 * display attributes to [BlockMeta].
 */
sealed class Block {
    /** Common metadata shared by all block variants. */
    abstract val meta: BlockMeta

    /**
     * Display metadata shared among block types.
     */
    data class BlockMeta(
        val key: String,
        val label: String,
        val hint: String? = null,
        val icon: Message? = null,
        val isVisible: Boolean = true,
    )

    /**
     * Value block containing a text value of the given [type].
     */
    data class TextBlock(
        val text: String,
        val type: TextType,
        override val meta: BlockMeta,
    ) : Block() {
        /** The kind the text is validated and sent as (FieldValidator, AttributeConverter). */
        val kind: BlockKind
            get() = when (type) {
                TextType.TEXT -> BlockKind.TEXT
                TextType.TITLE -> BlockKind.LABEL
                TextType.NUMBER -> BlockKind.LONG
                TextType.DOUBLE -> BlockKind.DOUBLE
                TextType.URL -> BlockKind.NULLABLE_TEXT
            }
    }

    /**
     * Value block containing a pair of lists.
     */
    data class ListBlock(
        val keys: List<String>,
        override val meta: BlockMeta,
        val values: List<String>,
    ) : Block()

    /**
     * Value block containing a list of free-text items.
     */
    data class ItemsBlock(
        val items: List<String>,
        override val meta: BlockMeta,
    ) : Block()

    /**
     * Value block containing an optional boolean flag.
     */
    data class BooleanBlock(
        val value: Boolean?,
        override val meta: BlockMeta,
    ) : Block()

    /**
     * Value block containing an optional timestamp.
     */
    data class TimestampBlock(
        val timestamp: Instant?,
        override val meta: BlockMeta,
    ) : Block()

    /**
     * Tagged list block combining an optional label with auxiliary rows.
     */
    data class TaggedListBlock(
        val label: String?,
        override val meta: BlockMeta,
        val rows: List<String>,
    ) : Block()
}
