/*
 * Closed set of events, each a UniqueKey: an update carrying a Message, a rename, and a relabel.
 */
package app.state2

import ui.messages.Message
import ui.messages.UniqueKey

sealed class Event : UniqueKey() {
    class Update(
        val change: Message,
    ) : Event()

    class Rename(
        val oldName: String,
        val newName: String,
    ) : Event()

    class Relabel(val from: String, val to: String) : Event()
}
