/*
 * Load is the only intent and carries the query and the current loading flag.
 */
package app.incidents5

import app.incident.ui2.ClickEvent

sealed class IncidentsIntent : ClickEvent {
    data class Load(val query: String?, val loading: Boolean) : IncidentsIntent()
}
