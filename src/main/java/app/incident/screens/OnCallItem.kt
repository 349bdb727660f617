/*
 * Row data that OnCallsView turns into one card per on-call entry.
 */
package app.incident.screens

import app.schedule2.Schedule2

data class OnCallItem(
    val active: Boolean,
    val primary: Boolean,
    val name: String,
    val email: String,
    val user: Schedule2
)
