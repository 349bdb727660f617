package com.evmelin.api.v2.resources.logentries;

/**
 * The incident's acknowledgement ran out or was withdrawn. It adds no fields to ActionLogEntry.
 */
public final class UnacknowledgeLogEntry extends ActionLogEntry {

  private UnacknowledgeLogEntry(final Builder builder) {
    super(builder);
  }

  public static class Builder extends ActionLogEntry.Builder<Builder> {

    public UnacknowledgeLogEntry build() {
      return new UnacknowledgeLogEntry(this);
    }

    @Override
    protected Builder getThis() {
      return this;
    }
  }
}
