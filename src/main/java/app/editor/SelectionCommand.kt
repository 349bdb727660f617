/*
 * A one-off command; ShowSelected carries the names chosen at submit.
 */
package app.editor

import ui.messages.UniqueKey

sealed class SelectionCommand : UniqueKey() {
    class ShowSelected(val names: List<String>) : SelectionCommand()
}
