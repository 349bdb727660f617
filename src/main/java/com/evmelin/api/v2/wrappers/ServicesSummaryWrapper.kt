package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.services.ServiceDetails
import java.io.Serializable

/**
 * A page of services: total and matching counts, the cursor of the next page and whether there is
 * one.
 */
data class ServicesSummaryWrapper(
    val services: List<ServiceDetails>,
    val total: Int,
    val cursor: String?,
    val matching: Int,
    val hasNextPage: Boolean
) : Serializable
