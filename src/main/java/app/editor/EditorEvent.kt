/*
 * Defines the events the editor reacts to, each a UniqueKey subclass: a title change with its
 * items, a changed message, an enabled toggle, and a load carrying optional items, other strings,
 * a message and a title.
 */
package app.editor

import ui.messages.Message
import ui.messages.UniqueKey

sealed class EditorEvent : UniqueKey() {

    class TitleChanged(
        val items: List<String>,
        val title: String,
    ) : EditorEvent()

    class ItemChanged(
        val item: Message,
    ) : EditorEvent()

    /**
     * enabled is false when the caller omits it.
     */
    class EnabledChanged(
        val enabled: Boolean = false,
    ) : EditorEvent()

    /**
     * items is null when nothing was supplied. Single passes its nullable title parameter as items
     * and its titleText as title, so a null title keeps items null, while "a" becomes listOf("a").
     */
    sealed class Loaded(
        val items: List<String>?,
        val others: List<String>,
        val item: Message,
        val title: String,
    ) : EditorEvent() {

        class Full(
            items: List<String>?,
            others: List<String>,
            item: Message,
            title: String,
        ) : EditorEvent.Loaded(
            items = items,
            others = others,
            item = item,
            title = title,
        )

        /**
         * Wraps the optional single item into a one-element list.
         */
        class Single(
            title: String?,
            others: List<String>,
            item: Message,
            titleText: String,
        ) : EditorEvent.Loaded(
            items = title?.let { listOf(title) },
            others = others,
            item = item,
            title = titleText,
        )

    }

}
