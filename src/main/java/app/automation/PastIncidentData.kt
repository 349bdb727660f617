package app.automation

import com.evmelin.api.v2.resources.incidents.Priority
import org.joda.time.DateTime

/**
 * The basic data used to populate the past incident widget
 * @param statusColorRes is the color resource id
 */
data class PastIncidentData(
    val statusColorRes: Int,
    val description: String,
    val responderName: String,
    val timestamp: DateTime,
    val incidentNumber: String,
    val statusText: String,
    val priority: Priority?,
    val incidentId: String
)
