/*
 * Describes a technical service and its current state, using Gson-mapped names.
 */
package com.evmelin.api.v2.resources.businessvisibility

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TechnicalService(
    val id: String,
    val name: String,
    val description: String,
    val state: State
) : Serializable {

  /**
   * Each constant's toString returns the same lowercase text as its Gson name, so string
   * conversion gives the wire form; for example, CRITICAL prints as critical.
   */
  enum class State {

    @SerializedName("critical")
    CRITICAL {
      override fun toString(): String = "critical"
    },
    @SerializedName("warning")
    WARNING {
      override fun toString(): String = "warning"
    },
    @SerializedName("active")
    ACTIVE {
      override fun toString(): String = "active"
    },
    @SerializedName("disabled")
    DISABLED {
      override fun toString(): String = "disabled"
    },
    @SerializedName("maintenance")
    MAINTENANCE {
      override fun toString(): String = "maintenance"
    }
  }
}
