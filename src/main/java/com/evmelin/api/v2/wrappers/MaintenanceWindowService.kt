package com.evmelin.api.v2.wrappers

import java.io.Serializable

/**
 * A service that a maintenance window covers, sent as a service reference.
 */
data class MaintenanceWindowService(
    val id: String,
    val summary: String?,
    val type: String = "service_reference"
) : Serializable
