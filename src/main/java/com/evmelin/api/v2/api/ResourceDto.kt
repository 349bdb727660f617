/*
 * Declares a resource reference for Moshi, with a required id and type and optional links.
 */
package com.evmelin.api.v2.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResourceDto(
    val id: String,
    val type: String,
    val summary: String?,
    val self: String?,
    @Json(name = "html_url") val htmlUrl: String?
)
