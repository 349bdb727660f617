/*
 * Abstract base for incident actions that holds one timestamp, serialized by Gson under "at".
 * Subclasses pass their builder to the protected constructor, which copies the timestamp out.
 */
package com.evmelin.api.v2.resources.incidents;


import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import org.joda.time.DateTime;


public abstract class IncidentAction implements Serializable {

  @SerializedName("at")
  private final DateTime timestamp;

  protected IncidentAction(final Builder<?> builder) {
    this.timestamp = Builder.extractTimestamp(builder);
  }

  public DateTime getTimestamp() {
    return timestamp;
  }

  /**
   * Self-typed generic: T is the concrete builder, and getThis returns it, so setTimestamp chains
   * without casts at the call site.
   */
  public abstract static class Builder<T extends Builder<T>> {

    private DateTime timestamp;

    @SuppressWarnings("unchecked")
    public T setTimestamp(DateTime timestamp) {
      this.timestamp = timestamp;
      return getThis();
    }

    private static DateTime extractTimestamp(final Builder<?> builder) {
      return builder.timestamp;
    }

    protected abstract T getThis();
  }
}
