package com.evmelin.api.v2.resources.logentries;

/**
 * The incident was triggered. It adds no fields to ActionLogEntry.
 */
public final class TriggerLogEntry extends ActionLogEntry {

  private TriggerLogEntry(final Builder builder) {
    super(builder);
  }

  public static class Builder extends ActionLogEntry.Builder<Builder> {

    public TriggerLogEntry build() {
      return new TriggerLogEntry(this);
    }

    @Override
    protected Builder getThis() {
      return this;
    }
  }
}
