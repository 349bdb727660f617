package com.evmelin.api.v2.resources.businessvisibility

import java.io.Serializable

/**
 * The business services of a status dashboard (named name), and whether more follow.
 */
data class GarsaZaServicesWrapper(
    val businessServices: List<BusinessService>,
    val name: String?,
    val hasMore: Boolean
) : Serializable
