/*
 * fromString ignores case, so "HIGH" gives HIGH. Null yields null, and any other text yields
 * UNKNOWN; toString returns the lower-cased name.
 */
package com.evmelin.api.v2.resources;

public enum Urgency {
  UNKNOWN,
  HIGH,
  LOW;

  public static Urgency fromString(String urgency) {
    if (urgency == null) {
      return null;
    }

    switch (urgency.toLowerCase()) {
      case "high":
        return Urgency.HIGH;
      case "low":
        return Urgency.LOW;
    }
    return Urgency.UNKNOWN;
  }

  @Override
  public String toString() {
    return name().toLowerCase();
  }
}
