/*
 * Screen states: Idle, Error with a message, and Content with items, either Loaded or Selected
 * with a chosen item.
 */
package app.viewmodel

import app.settings.Settings2
import ui.messages.Message

sealed class State {
    data object Idle : State()
    data class Error(val items: Message) : State()

    sealed class Content(open val items: List<Settings2>) : State() {
        data class Loaded(override val items: List<Settings2>): Content(items)
        data class Selected(override val items: List<Settings2>, val selected: Settings2) : Content(items)
    }
}
