/*
 * Shapes the responder response that Moshi reads through generated adapters. The outer object
 * wraps a single IncidentResponderDto under a renamed key. Every responder field is nullable, so
 * absent or null values become null.
 */
package com.evmelin.api.v2.api.incidents.responder

import com.evmelin.api.v2.api.common.ReferenceDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class IncidentResponderResponseDto(
    @Json(name="incidents_responder")
    val incidentResponder: IncidentResponderDto
) {
    @JsonClass(generateAdapter = true)
    data class IncidentResponderDto(
        val state: String?,
        val incident: ReferenceDto?,
        val user: UserReferenceDto?,
        @Json(name = "updated_at")
        val updatedAt : DateTime?,
        val message: String?,
        val requester: ReferenceDto?,
        @Json(name = "requested_at")
        val requestedAt : DateTime?
    ) {
        /**
         * Unlike its parent, this reference requires both id and type, so JSON without either one
         * fails to parse.
         */
        @JsonClass(generateAdapter = true)
        data class UserReferenceDto(
            val id: String,
            val type: String,
            val summary: String?,
            val self: String?,
            @Json(name = "html_url")
            val htmlUrl: String?,
            @Json(name = "avatar_url")
            val avatarUrl: String?
        )
    }

}
