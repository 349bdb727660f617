/*
 * Screen events, each extending UniqueKey: either a visibility change or a load error.
 */
package app.screen

import ui.messages.Message
import ui.messages.UniqueKey

sealed class LoadEvent : UniqueKey() {
    class VisibilityChanged(val visible: Boolean) : LoadEvent()
    class LoadErrored(val error: Message) : LoadEvent()
}
