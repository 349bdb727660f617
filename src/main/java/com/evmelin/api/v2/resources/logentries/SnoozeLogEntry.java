package com.evmelin.api.v2.resources.logentries;

/**
 * The incident was snoozed; its channel holds for how long. It adds no fields to ActionLogEntry.
 */
public final class SnoozeLogEntry extends ActionLogEntry {

  private SnoozeLogEntry(final Builder builder) {
    super(builder);
  }

  public static class Builder extends ActionLogEntry.Builder<Builder> {

    public SnoozeLogEntry build() {
      return new SnoozeLogEntry(this);
    }

    @Override
    protected Builder getThis() {
      return this;
    }
  }
}
