package com.evmelin.api.v2.wrappers

import java.io.Serializable
import org.joda.time.DateTime

/**
 * A maintenance window to create or change. services is left out when only the times and
 * description change, and an update leaves out (null) the times and description it doesn't change.
 */
data class MaintenanceWindowRequestData(
    val services: List<MaintenanceWindowService>? = null,
    val startTime: DateTime?,
    val endTime: DateTime?,
    val description: String?,
    val type: String = "maintenance_window"
) : Serializable
