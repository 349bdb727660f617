/*
 * Holds the launch response for the signed-in user. The list properties default to empty lists, so
 * a missing key leaves an empty list rather than null, while preferences may be null as a whole.
 */
package com.evmelin.api.v2.api.launch

import com.evmelin.api.v2.api.common.ReferenceDto
import com.squareup.moshi.Json

/**
 * The launch information of the signed-in user: the user, and the abilities, toggles and features
 * of the account, with the user's preferences.
 */
data class GetLaunchDto(
    val user: UserDto,
    val abilities: List<String> = emptyList(),
    val toggles: List<String> = emptyList(),
    val features: List<String> = emptyList(),
    val preferences: Preferences? = null
) {

    /**
     * id, name, email and role are required; time_zone, color and avatar_url may be null.
     */
    data class UserDto(
        val id: String,
        val name: String,
        val email: String,
        @Json(name = "time_zone") val timeZone: String?,
        val color: String?,
        val role: String,
        @Json(name = "avatar_url") val avatarUrl: String?,
        @Json(name = "contact_methods") val contactMethods: List<ReferenceDto> = emptyList(),
        @Json(name = "notification_rules") val notificationRules: List<ReferenceDto> = emptyList(),
        val teams: List<ReferenceDto> = emptyList()
    )

    /**
     * incidentReopenDisabled is kept as a String, not a Boolean, so callers compare its text.
     */
    data class Preferences(
        @Json(name = "mobile_lock_timeout") val mobileLockTimeout: Int? = null,
        @Json(name = "mobile_app_variant_default") val mobileAppVariantDefault: String? = null,
        @Json(name = "mobile_app_variant_intune") val mobileAppVariantIntune: String? = null,
        @Json(name = "incident_reopen_disabled") val incidentReopenDisabled: String? = null
    )
}
