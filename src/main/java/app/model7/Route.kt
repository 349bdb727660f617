/*
 * Lists navigation targets as unique keys; only Detail carries data, a path.
 */
package app.model7

import ui.messages.UniqueKey

sealed class Route : UniqueKey() {
    object Home : Route()
    object Settings2 : Route()
    class Detail(val path: String) : Route()
    object Back : Route()
}
