/*
 * Models what the editor can show: nothing, a loaded list of blocks checked against an original
 * list, or a single message. Every Loaded variant shares one save rule: a block whose icon is
 * non-null blocks saving, as does being flagged, and otherwise saving depends on items differing
 * from original.
 */
package app.editor

import app.attribute.Block
import ui.messages.Message

sealed class EditorContent {

    data object Empty : EditorContent()

    sealed class Loaded : EditorContent() {

        abstract val items: List<Block>
        abstract val original: List<Block>

        fun isChanged(): Boolean = items != original

        open val flagged: Boolean = false

        /**
         * Saving needs no flag, no block with an error icon, and a change from original.
         */
        val isSaveable: Boolean
            get() {
                if (flagged) return false

                if (items.any { it.meta.icon != null }) return false

                return isChanged()
            }

        data class Clean(
            override val items: List<Block>,
            override val original: List<Block>,
        ) : Loaded()

        /**
         * Because original defaults to an empty list, any non-empty items count as changed unless
         * an original is passed.
         */
        data class Flagged(
            override val items: List<Block>,
            override val flagged: Boolean = false,
            override val original: List<Block> = emptyList(),
        ) : Loaded()
    }

    data class Item(
        val item: Message,
    ) : EditorContent()

}
