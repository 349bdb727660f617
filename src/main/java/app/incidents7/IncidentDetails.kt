/*
 * Holds one incident's data for the details list; as a data class it gets the property-by-property
 * equality that DetailsDiffCallback depends on.
 */
package app.incidents7

import com.evmelin.api.v2.resources.Resource
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.incidents.Priority
import org.joda.time.DateTime

data class IncidentDetails(
    val id: String,
    val summary: Resource,
    val priority: Priority,
    val urgency: Urgency,
    val url: String,
    val resource: String,
    val createdAt: DateTime,
    val serviceName: String,
    val status: String
)
