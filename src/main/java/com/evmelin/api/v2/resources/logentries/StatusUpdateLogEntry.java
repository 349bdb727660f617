/*
 * Records the message of a posted status update on top of what ActionLogEntry holds. Only
 * Builder.build can create it, because the constructor is private.
 */
package com.evmelin.api.v2.resources.logentries;

/**
 * A status update was posted on the incident, with its message.
 */
public final class StatusUpdateLogEntry extends ActionLogEntry {

  /**
   * Null when setMessage was never called.
   */
  private final String message;

  public String getMessage() {
    return message;
  }

  private StatusUpdateLogEntry(final Builder builder) {
    super(builder);
    this.message = builder.message;
  }

  public static class Builder extends ActionLogEntry.Builder<Builder> {

    private String message;

    public StatusUpdateLogEntry build() {
      return new StatusUpdateLogEntry(this);
    }

    @Override
    protected Builder getThis() {
      return this;
    }

    public Builder setMessage(String message) {
      this.message = message;
      return this;
    }
  }
}
