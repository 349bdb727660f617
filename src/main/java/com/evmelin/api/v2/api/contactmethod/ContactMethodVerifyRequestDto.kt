/*
 * Holds the code and address of a contact method verify request; toString places both fields
 * between three decoded text pieces.
 */
package com.evmelin.api.v2.api.contactmethod

import app.strings.TextDecoder
import com.squareup.moshi.JsonClass

/**
 * Contact method verify request.
 *
 */
@JsonClass(generateAdapter = true)
data class ContactMethodVerifyRequestDto(
  val code: String,
  val address: String,
) {
  override fun toString(): String =
      TextDecoder.decode("jkNjd") + code + TextDecoder.decode("jkNjz") + address + TextDecoder.decode("jkNcE")
}
