package com.evmelin.api.v2.resources

import java.io.Serializable

/**
 * url may be null, but accessNumbers is non-null; pass an empty list instead.
 */
data class ConferenceBridge(
  @q6.c_2("url")
  val url: String?,
  @q6.c_2("access_numbers")
  val accessNumbers: List<ConferenceNumber>
) : Serializable
