package com.evmelin.api.v2.resources

import java.io.Serializable

/**
 * The integration a change event came through, with the vendor whose name and images are shown.
 */
data class Integration(
    val id: String?,
    val name: String?,
    val vendor: Vendor?
) : Serializable {

    data class Vendor(
        val name: String?,
        val logoUrl: String?,
        val thumbnailUrl: String?
    ) : Serializable
}
