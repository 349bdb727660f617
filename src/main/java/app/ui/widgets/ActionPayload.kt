/*
 * Pairs a callback Message with an optional payload of any type.
 */
package app.ui.widgets

import ui.messages.Message

data class ActionPayload(val callback: Message, val payload: Any?)
