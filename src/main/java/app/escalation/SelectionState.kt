/*
 * Events carrying the query string that the escalation view model gets. UserSelection falls back
 * to a decoded default query.
 */
package app.escalation

import app.incident.ui2.ClickEvent
import app.strings.TextDecoder

sealed class SelectionState : ClickEvent {

    abstract val query: String

    data class UserSelection(override val query: String = TextDecoder.decode("j5ijz")) : SelectionState()

    data class LabelSelection(override val query: String) : SelectionState()
}
