/*
 * Click event carrying one string, compared by value.
 */
package app.nav

import app.incident.ui2.ClickEvent

data class Token(
    val value: String
) : ClickEvent
