package com.evmelin.api.v2.wrappers

import com.evmelin.api.v2.resources.services.ServiceDetails
import java.io.Serializable

/**
 * A page of services: total and matching counts, the cursor of the next page and whether there is
 * one, and which parts the server could not fill.
 */
data class ServicesSummaryWrapper(
    val services: List<ServiceDetails>,
    val total: Int,
    val cursor: String?,
    val matching: Int,
    val hasNextPage: Boolean,
    val errors: Errors = Errors()
) : Serializable {

    /** Which parts of the page the server could not fill: the entitlements or the teams. */
    data class Errors(
        val entitlements: Boolean = false,
        val teams: Boolean = false
    ) : Serializable
}
