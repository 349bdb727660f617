package com.evmelin.api.v2.resources.incidents

import com.evmelin.api.v2.resources.Resource
import java.io.Serializable
import org.joda.time.DateTime

/**
 * A status update posted on an incident: its message, who sent it and when.
 */
data class StatusUpdate(
    val id: String?,
    val message: String?,
    val sender: Resource?,
    val createdAt: DateTime?
) : Serializable
