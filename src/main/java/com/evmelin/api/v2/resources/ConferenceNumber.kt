package com.evmelin.api.v2.resources

import java.io.Serializable

/**
 * number is always required, while label may be null.
 */
data class ConferenceNumber(
  @q6.c_2("label")
  val label: String?,
  @q6.c_2("number")
  val number: String
) : Serializable
