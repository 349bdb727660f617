/*
 * Flat record of one workflow's fields together with its trigger's id, type and type name.
 */
package app.ixsatra.mapping

import org.joda.time.DateTime

data class WorkflowTrigger(
    val id: String,
    val name: String,
    val description: String,
    val type: String,
    val createdAt: DateTime,
    val triggerId: String,
    val triggerType: String,
    val triggerTypeName: String
)
