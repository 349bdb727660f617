/*
 * Defines the events an action can end with: dismissed, cancelled, or a message with title and
 * body.
 */
package app.automation

import com.evmelin.android.ui.widgetlib.ViewEvent

sealed class ActionResult : ViewEvent() {
    object Dismissed : ActionResult()
    object Cancelled : ActionResult()
    data class MessageResult(val title: String, val body: String) : ActionResult()
}
