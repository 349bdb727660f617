/*
 * Immutable detail of one workflow, as produced by IncidentWorkflowDetailMapper.
 */
package app.ixsatra.mapping

import org.joda.time.DateTime

data class WorkflowDetail(
    val id: String,
    val name: String,
    val description: String,
    val type: String,
    val createdAt: DateTime
)
