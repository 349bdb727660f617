/*
 * Service query events sent as click events: free text, optional text, all, or none.
 */
package app.services

import app.incident.ui2.ClickEvent

sealed class ServiceQuery : ClickEvent {
    data class TextQuery(val text: String) : ServiceQuery()
    data class NullableTextQuery(val text: String?) : ServiceQuery()
    object AllQuery : ServiceQuery()
    object NoQuery : ServiceQuery()
}
