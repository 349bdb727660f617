/*
 * Records a responder request with the responder asked and its message, on top of what
 * ActionLogEntry holds. The constructor is private, so instances come only from Builder.build.
 */
package com.evmelin.api.v2.resources.logentries;

import com.evmelin.api.v2.resources.Resource;

/**
 * Someone asked a responder (a user or escalation policy) to help, with a message.
 */
public final class ResponderRequestLogEntry extends ActionLogEntry {

  /**
   * Held as the Resource passed to setResponder, or null when that setter was never called.
   */
  private final Resource responder;
  private final String message;

  public Resource getResponder() {
    return responder;
  }

  public String getMessage() {
    return message;
  }

  private ResponderRequestLogEntry(final Builder builder) {
    super(builder);
    this.responder = builder.responder;
    this.message = builder.message;
  }

  public static class Builder extends ActionLogEntry.Builder<Builder> {

    private Resource responder;
    private String message;

    public ResponderRequestLogEntry build() {
      return new ResponderRequestLogEntry(this);
    }

    /**
     * Lets ActionLogEntry.Builder<Builder> return this concrete builder type.
     */
    @Override
    protected Builder getThis() {
      return this;
    }

    public Builder setResponder(Resource responder) {
      this.responder = responder;
      return this;
    }

    public Builder setMessage(String message) {
      this.message = message;
      return this;
    }
  }
}
