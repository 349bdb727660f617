package com.evmelin.api.v2.resources;

import com.google.gson.u.c_2;

public enum ResponderState {
  UNKNOWN,
  @c_2("joined")
  JOINED,
  @c_2("declined")
  DECLINED,
  @c_2("pending")
  PENDING,
  /**
   * The string "user_cancelled" maps to CANCELLED.
   */
  @c_2("user_cancelled")
  CANCELLED;

  /**
   * Matching is exact and case-sensitive, on the same strings as the annotation values. Null or
   * any unlisted string gives UNKNOWN.
   */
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
