package app.incident.mapper

import org.joda.time.DateTime

/**
 * The display model of an incident row (IncidentItemView, app.incident.screens.IncidentListScreen):
 * texts and colours ready to show.
 */
object ItemDto {

    /** One incident row. */
    data class Incident(
        val id: String,
        val number: Int?,
        val description: String,
        val time: DateTime?,
        val priority: IncidentPriorityValue?,
        val incidentType: IncidentTypeValue?,
        val status: Status,
        val responders: List<Responder>,
        val coordinatedResponseRes: Int?,
    )

    /** The priority pill: its text and fill colour (a colour int, null for the default). */
    data class IncidentPriorityValue(val text: String, val color: Int?)

    /** The incident type pill: its text and outline colour (a colour int, null for the default). */
    data class IncidentTypeValue(val text: String, val color: Int?)

    /** The status text and colour (resource ids; null keeps the row's defaults). */
    data class Status(val textRes: Int?, val colorRes: Int?)

    /** A responder of the incident. */
    data class Responder(val id: String, val name: String)
}
