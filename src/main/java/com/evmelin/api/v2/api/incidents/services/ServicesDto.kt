/*
 * Holds a list of services, each with a required id and an optional name, for Moshi JSON binding.
 */
package com.evmelin.api.v2.api.incidents.services

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServicesDto(
    val services: List<ServiceDto>
) {

    @JsonClass(generateAdapter = true)
    data class ServiceDto(
        val id: String,
        val name: String?
    )
}
