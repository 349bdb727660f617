/*
 * One dial-in entry in a bridge's access numbers, with Gson keys label and number; only the label
 * may be null.
 */
package com.evmelin.api.v2.resources

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConferenceNumber(
  @SerializedName("label")
  val label: String?,
  @SerializedName("number")
  val number: String
) : Serializable
