/*
 * Holds who acknowledged something and when, in two final fields filled from a fluent Builder. The
 * private constructor copies the builder's values through static extractors, and Gson reads and
 * writes the timestamp under the key "at".
 */
package com.evmelin.api.v2.resources.incidents;


import com.google.gson.annotations.SerializedName;
import com.evmelin.api.v2.resources.Resource;

import java.io.Serializable;

import org.joda.time.DateTime;


public final class Acknowledgement implements Serializable {

  private final Resource acknowledger;

  public Resource getAcknowledger() {
    return acknowledger;
  }

  @SerializedName("at")
  private final DateTime timestamp;

  public DateTime getTimestamp() {
    return timestamp;
  }

  /**
   * Only Builder.build calls this constructor, and nothing is checked here, so any builder field
   * left unset stays null on the object.
   */
  private Acknowledgement(final Builder builder) {
    this.timestamp = Builder.extractTimestamp(builder);
    this.acknowledger = Builder.extractAcknowledger(builder);
  }

  public static class Builder {

    private DateTime timestamp;

    private static DateTime extractTimestamp(final Builder builder) {
      return builder.timestamp;
    }

    private Resource acknowledger;

    private static Resource extractAcknowledger(final Builder builder) {
      return builder.acknowledger;
    }

    /**
     * Each call creates a new object from the builder's current values, so one builder can produce
     * several objects.
     */
    public Acknowledgement build() {
      return new Acknowledgement(this);
    }

    public Builder setAcknowledger(Resource acknowledger) {
      this.acknowledger = acknowledger;
      return this;
    }

    public Builder setTimestamp(DateTime timestamp) {
      this.timestamp = timestamp;
      return this;
    }
  }
}
