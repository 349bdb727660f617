/*
 * Holds one incident row for the summary list, with a text summary and a number; as a data class
 * it gets property-by-property equality for SummaryDiffCallback.
 */
package app.incidents7

import com.evmelin.api.v2.resources.Resource
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.incidents.Priority
import org.joda.time.DateTime

data class IncidentSummary(
    val id: String,
    val summary: String,
    val priority: Priority,
    val urgency: Urgency,
    val url: String,
    val number: Int,
    val createdAt: DateTime,
    val serviceName: String,
    val status: String,
    val resource: Resource
)
