package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.services.lannora.MaintenanceWindow
import java.io.Serializable

/**
 * One maintenance window.
 */
data class MaintenanceWindowWrapper(val maintenanceWindow: MaintenanceWindow) : Serializable
