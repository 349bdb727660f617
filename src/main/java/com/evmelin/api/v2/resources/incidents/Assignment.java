/*
 * Holds who was assigned and when, in two final fields filled from a fluent Builder. The private
 * constructor pulls the builder's values out through static extractors, and Gson maps the
 * timestamp to the JSON key "at".
 */
package com.evmelin.api.v2.resources.incidents;


import com.google.gson.annotations.SerializedName;
import com.evmelin.api.v2.resources.Resource;

import java.io.Serializable;

import org.joda.time.DateTime;


public final class Assignment implements Serializable {

  private final Resource assignee;

  public Resource getAssignee() {
    return assignee;
  }

  @SerializedName("at")
  private final DateTime timestamp;

  public DateTime getTimestamp() {
    return timestamp;
  }

  /**
   * Only Builder.build reaches this constructor, and nothing is validated, so an unset assignee or
   * timestamp remains null.
   */
  private Assignment(final Builder builder) {
    this.timestamp = Builder.extractTimestamp(builder);
    this.assignee = Builder.extractAssignee(builder);
  }

  public static class Builder {

    private DateTime timestamp;

    private static DateTime extractTimestamp(final Builder builder) {
      return builder.timestamp;
    }

    private Resource assignee;

    private static Resource extractAssignee(final Builder builder) {
      return builder.assignee;
    }

    /**
     * Every call creates a fresh Assignment from the builder's current values, so the builder can
     * be reused.
     */
    public Assignment build() {
      return new Assignment(this);
    }

    public Builder setAssignee(Resource assignee) {
      this.assignee = assignee;
      return this;
    }

    public Builder setTimestamp(DateTime timestamp) {
      this.timestamp = timestamp;
      return this;
    }
  }
}
