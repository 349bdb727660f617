/*
 * Request body for creating a maintenance window over the listed services, with start and end
 * times mapped to snake_case JSON keys by Gson.
 */
package com.evmelin.api.v2.wrappers

import com.google.gson.annotations.SerializedName
import com.evmelin.api.v2.resources.Service
import java.io.Serializable
import org.joda.time.DateTime

data class CreateMaintenanceWindowWrapper(
    @SerializedName("start_time") val startTime: DateTime,
    @SerializedName("end_time") val endTime: DateTime,
    val description: String,
    val services: List<Service>
) : Serializable
