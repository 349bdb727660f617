package app.items2

import app.R
import ui.messages.Message

/** Represents different states of a UI screen */
sealed class UiState {
    /** State without content */
    data object Empty : UiState()

    /** State carrying a message */
    data class Loaded(val data: Message = Message.ResourceText(R.string.workflows_empty)) : UiState()

    /** Represents the state when a screen contains a list of items */
    data class Items(val items: List<Any?>) : UiState()
}
