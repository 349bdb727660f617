/*
 * Holds the single mapped Incident that GetIncidentMapper builds from a GetIncidentDto.
 */
package app.incident.mapping

data class IncidentHolder(val incident: Incident)
