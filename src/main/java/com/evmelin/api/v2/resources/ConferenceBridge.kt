/*
 * Serializable bridge for Gson, where the JSON key access_numbers fills accessNumbers and url may
 * be null.
 */
package com.evmelin.api.v2.resources

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConferenceBridge(
  @SerializedName("url")
  val url: String?,
  @SerializedName("access_numbers")
  val accessNumbers: List<ConferenceNumber>
) : Serializable
