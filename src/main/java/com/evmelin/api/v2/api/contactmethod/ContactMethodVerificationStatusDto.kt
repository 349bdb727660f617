package com.evmelin.api.v2.api.contactmethod

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * DTO containing the verification status of a contact method.
 */
@JsonClass(generateAdapter = true)
data class ContactMethodVerificationStatusDto(
  @Json(name = "last_verification_sent_at") val lastVerificationSentAt: DateTime?,
  @Json(name = "verification_status") val verificationStatus: String,
  @Json(name = "verified_at") val verifiedAt: DateTime?,
)
