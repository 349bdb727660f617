/*
 * Keyed effects for the selection screen: dialog effects show a message over items or report a
 * dismissal, and ShowError wraps a Message.
 */
package app.editor

import ui.messages.Message
import ui.messages.UniqueKey

sealed class SelectionEffect : UniqueKey() {
    sealed class DialogEffect : SelectionEffect() {
        class ShowMessage(val items: List<String>, val message: String) : DialogEffect()
        object Dismissed : DialogEffect()
    }
    class ShowError(val error: Message) : SelectionEffect()
}
