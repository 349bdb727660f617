/*
 * One-off actions the view model emits; ItemSelected carries a chosen Settings2 item.
 */
package app.viewmodel

import app.settings.Settings2
import ui.messages.UniqueKey

sealed class Action : UniqueKey() {
    class ItemSelected(val item: Settings2) : Action()
}
