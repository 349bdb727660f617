package com.evmelin.api.v2.resources.logentries;

/**
 * A requested responder declined to help, with an optional message.
 */
public final class ResponderDeclineLogEntry extends ActionLogEntry {

  /**
   * Free-text message stored as given. It is null when setMessage was never called.
   */
  private final String message;

  public String getMessage() {
    return message;
  }

  private ResponderDeclineLogEntry(final Builder builder) {
    super(builder);
    this.message = builder.message;
  }

  public static class Builder extends ActionLogEntry.Builder<Builder> {

    private String message;

    public ResponderDeclineLogEntry build() {
      return new ResponderDeclineLogEntry(this);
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
