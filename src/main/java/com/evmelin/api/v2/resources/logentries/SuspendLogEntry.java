package com.evmelin.api.v2.resources.logentries;

/**
 * The incident's notifications were suspended; its channel holds for how long. It adds no fields to ActionLogEntry.
 */
public final class SuspendLogEntry extends ActionLogEntry {

  private SuspendLogEntry(final Builder builder) {
    super(builder);
  }

  public static class Builder extends ActionLogEntry.Builder<Builder> {

    public SuspendLogEntry build() {
      return new SuspendLogEntry(this);
    }

    @Override
    protected Builder getThis() {
      return this;
    }
  }
}
