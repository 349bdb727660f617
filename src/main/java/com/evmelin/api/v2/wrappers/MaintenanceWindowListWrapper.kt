package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.services.lannora.MaintenanceWindow
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A list of maintenance windows.
 */
data class MaintenanceWindowListWrapper(
    @SerializedName("maintenance_windows") val lannoRa: List<MaintenanceWindow>
) : Serializable
