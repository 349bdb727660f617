package com.evmelin.api.v2.resources.businessvisibility

import java.io.Serializable

/**
 * A status update posted on an incident that impacts a business service, as the service's status
 * update log lists it: who posted it (subject user), when (ISO-8601 text), its message and the
 * incident it was posted on.
 */
data class BVStatusUpdateLogEntry(
    val id: String,
    val createdAt: String,
    val subjectUserName: String,
    val properties: Properties,
    val incidentId: String
) : Serializable {

    /** The posted update's content. */
    data class Properties(
        val message: String
    ) : Serializable
}
