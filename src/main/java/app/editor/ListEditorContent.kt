package app.editor

import ui.messages.Message

/**
 * What the list editor shows: nothing before the items are loaded, then the items being edited,
 * or the items under a pending revert or removal.
 */
sealed class ListEditorContent {

    data object Empty : ListEditorContent()

    sealed class Loaded : ListEditorContent() {

        abstract val items: List<Item>

        /** One edited text with its validation error, null when it is valid. */
        data class Item(
            val text: String,
            val error: Message? = null,
        )

        /**
         * [canAdd]: the list's size still allows one more item; [allValid]: no item has an error;
         * [recentlyAdded]: the index of an item just added, which takes the focus.
         */
        data class Editing(
            override val items: List<Item>,
            val canAdd: Boolean,
            val allValid: Boolean,
            val recentlyAdded: Int? = null,
        ) : Loaded()

        /** Reverting the changed items awaits confirmation. */
        data class ConfirmRevert(
            override val items: List<Item>,
        ) : Loaded()

        /** Removing the item at [index] awaits confirmation. */
        data class ConfirmDelete(
            override val items: List<Item>,
            val index: Int,
        ) : Loaded()
    }
}
