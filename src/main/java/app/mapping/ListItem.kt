package app.mapping

import ui.messages.Message

/**
 * A row of the reorder list (ui's SelectionList, built by DuplicateFilter and read back by
 * ListSplitter): a group label or a draggable mode row, both identified by value, which must be
 * unique in the list.
 */
sealed class ListItem {
    abstract val value: String

    /** A group's label; it can't be dragged. */
    data class Label(override val value: String, val source: Message) : ListItem()

    /** A mode of one of the groups; the icon beside it follows its kind. */
    data class Row(override val value: String, val source: Message, val kind: Kind) : ListItem() {
        /** ON: a mode of the first group (a check); OFF: one of the second (a cancel mark); NONE: no icon. */
        enum class Kind {
            NONE,
            ON,
            OFF
        }
    }
}
