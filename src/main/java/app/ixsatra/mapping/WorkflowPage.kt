/*
 * One page of workflow triggers with its limit and continuation cursor.
 */
package app.ixsatra.mapping

data class WorkflowPage(
    val limit: Int,
    val triggers: List<WorkflowTrigger>,
    val nextCursor: String?,
    val more: Boolean
)
