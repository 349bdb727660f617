package com.evmelin.api.v2.resources.services.lannora

import com.evmelin.api.v2.resources.Resource
import java.io.Serializable
import org.joda.time.DateTime

/**
 * A maintenance window: the services it covers, from startTime to endTime.
 */
data class MaintenanceWindow(
    val id: String,
    val description: String = "",
    val startTime: DateTime,
    val endTime: DateTime,
    val services: List<Resource>
) : Serializable
