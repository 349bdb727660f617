/*
 * Outcomes of incident actions, sent as IncidentsEvents: a text message, success or failure.
 */
package alert.edit

import app.incident.ui2.IncidentsEvents

sealed class IncidentUpdateResult : IncidentsEvents {
	data class Message(
			val actionable: Boolean,
			val text: String
	) : IncidentUpdateResult()
	object Success : IncidentUpdateResult()
	object Failure : IncidentUpdateResult()
}
