/*
 * A page of mapped incidents plus a total; IncidentsMapper sets total to 0 when the DTO has none.
 */
package app.incident.mapping

data class IncidentPage(val total: Int, val incidents: List<Incident>)
