/*
 * Models a JSON response whose only property is one alert object, which holds identifiers, a
 * creation timestamp, a status, optional references to related resources and a body of typed
 * contexts with free-form details. Each class carries @JsonClass(generateAdapter = true) so Moshi
 * code generation supplies its adapter, and @Json maps snake_case keys onto camelCase properties.
 */
package com.evmelin.api.v2.api.incidents.alerts

import com.evmelin.api.v2.api.common.ReferenceDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class GetAlertDto(val alert: AlertDto) {

    @JsonClass(generateAdapter = true)
    data class AlertDto(
        val id: String,
        val type: String,
        val summary: String?,
        val self: String?,
        @Json(name = "html_url") val htmlUrl: String?,
        @Json(name = "created_at") val createdAt: OffsetDateTime,
        val status: String,
        @Json(name = "alert_key") val alertKey: String?,
        val service: ReferenceDto?,
        @Json(name = "first_trigger_log_entry") val firstTriggerLogEntry: ReferenceDto?,
        val incident: ReferenceDto?,
        val suppressed: Boolean,
        val severity: String?,
        val integration: ReferenceDto?,
        val body: AlertBodyDto,
    ) {

        @JsonClass(generateAdapter = true)
        data class AlertBodyDto(
            val type: String,
            val contexts: List<ContextDto>,
            val details: Any?
        ) {

            @JsonClass(generateAdapter = true)
            data class ContextDto(val type: String, val href: String?, val src: String?, val text: String?)
        }
    }
}
