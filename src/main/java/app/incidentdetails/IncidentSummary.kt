/*
 * Immutable value holder for one incident's summary fields; only priority, title, note and
 * metadata may be null.
 */
package app.incidentdetails

import app.incident.mapper.TextWithColor
import com.evmelin.api.v2.resources.incidents.Priority

data class IncidentSummary(
    val priority: Priority?,
    val acknowledged: Boolean,
    val escalationLevel: Int,
    val title: String?,
    val summary: String,
    val status: String,
    val serviceName: String,
    val note: String?,
    val metadata: TextWithColor?
)
