/*
 * One-shot screen events that carry either plain text or an error message.
 */
package app.state4

import ui.messages.Message
import ui.messages.UniqueKey

sealed class ViewEvent : UniqueKey() {

    class ShowText(val text: String) : ViewEvent()

    class ShowError(val message: Message) : ViewEvent()
}
