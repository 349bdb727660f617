package app.mapping

import ui.messages.Message

/**
 * A row of the reorder list: a group header or a mode entry, both identified by key.
 */
sealed class ListItem {
    abstract val key: String

    data class Header(override val key: String, val title: Message) : ListItem()

    data class Entry(override val key: String, val label: String, val kind: Kind) : ListItem() {
        /** The group the entry belongs to. */
        enum class Kind {
            PRIMARY,
            SECONDARY
        }
    }
}
