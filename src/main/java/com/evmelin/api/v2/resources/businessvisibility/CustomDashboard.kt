package com.evmelin.api.v2.resources.businessvisibility

import java.io.Serializable

/**
 * A custom status dashboard: a named selection of business services; urlSlug names it in links.
 */
data class CustomDashboard(
    val id: String?,
    val name: String?,
    val urlSlug: String?
) : Serializable
