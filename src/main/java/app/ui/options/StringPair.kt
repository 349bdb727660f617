/*
 * Click event that carries two strings, for handlers of ClickEvent.
 */
package app.ui.options

import app.incident.ui2.ClickEvent

internal data class StringPair(val first: String, val second: String) : ClickEvent
