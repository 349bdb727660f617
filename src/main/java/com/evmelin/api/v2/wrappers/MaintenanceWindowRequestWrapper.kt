package com.evmelin.api.v2.wrappers

import java.io.Serializable

/**
 * The body that creates or changes a maintenance window.
 */
data class MaintenanceWindowRequestWrapper(val maintenanceWindow: MaintenanceWindowRequestData) : Serializable
