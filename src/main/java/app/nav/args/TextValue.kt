/*
 * Carries one string as a ClickEvent; the data class compares values by text.
 */
package app.nav.args

import app.incident.ui2.ClickEvent

data class TextValue(val text: String): ClickEvent
