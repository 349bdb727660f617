package com.evmelin.api.v2.resources.logentries;

/**
 * The incident was resumed after a pause; its channel holds how long it was paused. It adds no fields to ActionLogEntry.
 */
public final class ResumeLogEntry extends ActionLogEntry {

  private ResumeLogEntry(final Builder builder) {
    super(builder);
  }

  public static class Builder extends ActionLogEntry.Builder<Builder> {

    public ResumeLogEntry build() {
      return new ResumeLogEntry(this);
    }

    @Override
    protected Builder getThis() {
      return this;
    }
  }
}
