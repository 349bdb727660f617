/*
 * Models a verification response: one contact_method object whose properties map snake_case JSON
 * keys through @Json names. Nullable properties may be null or absent in the JSON. A missing or
 * null non-null property makes parsing fail. The DateTime fields need a Joda DateTime adapter
 * registered on the Moshi instance.
 */
package com.evmelin.api.v2.api.contactmethod

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class ContactMethodVerificationResponseDto(
    @Json(name = "contact_method")
    val contactMethod: ContactMethodDto
) {
    /**
     * The id is an Int here, while accountId, userId and verificationId are strings.
     */
    @JsonClass(generateAdapter = true)
    data class ContactMethodDto(
        @Json(name = "account_id")
        val accountId: String,
        val address: String,
        @Json(name = "created_at")
        val createdAt: DateTime,
        val id: Int,
        val label: String,
        @Json(name = "last_verification_sent_at")
        val lastVerificationSentAt: DateTime?,
        val type: String,
        @Json(name = "updated_at")
        val updatedAt: DateTime,
        @Json(name = "user_id")
        val userId: String,
        @Json(name = "verification_id")
        val verificationId: String?,
        @Json(name = "verification_status")
        val verificationStatus: String,
        @Json(name = "verified_at")
        val verifiedAt: DateTime?,
        @Json(name = "web_id")
        val webId: String?
    )
}
