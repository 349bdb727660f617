package com.evmelin.api.v2.api.ixsatra

import com.squareup.moshi.Json
import org.joda.time.DateTime

/**
 * A page of workflow triggers: limit, the cursor of the next page and whether more follow.
 */
data class GetAllIxsaTraDto(
    val triggers: List<TriggerDto>,
    val limit: Int? = null,
    @Json(name = "next_cursor") val nextCursor: String? = null,
    val more: Boolean? = null
) {

    /** A trigger that starts a workflow. */
    data class TriggerDto(
        val id: String,
        @Json(name = "trigger_type") val triggerType: String,
        @Json(name = "trigger_type_name") val triggerTypeName: String?,
        val workflow: WorkflowDto
    )

    data class WorkflowDto(
        val id: String,
        val name: String,
        val description: String?,
        val type: String,
        @Json(name = "created_at") val createdAt: DateTime
    )
}
