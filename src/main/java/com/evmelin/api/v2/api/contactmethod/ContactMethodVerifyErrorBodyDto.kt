package com.evmelin.api.v2.api.contactmethod

import com.squareup.moshi.JsonClass

/**
 * DTO for parsing error response bodies from the verify endpoint.
 */
@JsonClass(generateAdapter = true)
data class ContactMethodVerifyErrorBodyDto(
  val error: ErrorDto,
) {
  /**
   * errors defaults to an empty list when the key is absent from the body.
   */
  @JsonClass(generateAdapter = true)
  data class ErrorDto(
    val code: String,
    val status: String,
    val errors: List<String> = emptyList(),
  )
}
