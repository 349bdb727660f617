/*
 * Gson reads responder states through the SerializedName values, and fromString maps the same
 * strings by hand. It returns UNKNOWN for null or for any unmatched text.
 */
package com.evmelin.api.v2.resources;



import com.google.gson.annotations.SerializedName;
public enum ResponderState {
  UNKNOWN,
  @SerializedName("joined")
  JOINED,
  @SerializedName("declined")
  DECLINED,
  @SerializedName("pending")
  PENDING,
  /**
   * The wire value "user_cancelled" maps to CANCELLED, both here and in fromString.
   */
  @SerializedName("user_cancelled")
  CANCELLED;

  public static ResponderState fromString(String resolvedOver) {
    if (resolvedOver == null) {
      return ResponderState.UNKNOWN;
    }

    switch (resolvedOver) {
      case "joined":
        return ResponderState.JOINED;
      case "pending":
        return ResponderState.PENDING;
      case "declined":
        return ResponderState.DECLINED;
      case "user_cancelled":
        return ResponderState.CANCELLED;
    }
    return ResponderState.UNKNOWN;
  }
}
