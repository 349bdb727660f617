/*
 * An action log entry that also carries a message string. Its Builder adds setMessage to the
 * inherited chaining setters, and the private constructor copies the message once ActionLogEntry
 * has read its own fields from the same builder.
 */
package com.evmelin.api.v2.resources.logentries;

import com.evmelin.api.v2.resources.Resource;

public final class ResponderAcceptLogEntry extends ActionLogEntry {

  private final String message;

  public String getMessage() {
    return message;
  }

  private ResponderAcceptLogEntry(final Builder builder) {
    super(builder);
    // Copied after super(builder), so the base fields are already set; an unset message stays
    // null.
    this.message = Builder.extractMessage(builder);
  }

  public static class Builder extends ActionLogEntry.Builder<Builder> {

    private String message;

    private static String extractMessage(final Builder builder) {
      return builder.message;
    }

    public ResponderAcceptLogEntry build() {
      return new ResponderAcceptLogEntry(this);
    }

    @Override
    protected Builder getThis() {
      return this;
    }

    /**
     * Returns this as the concrete Builder, the same type the inherited setters return, so it can
     * sit anywhere in a chain.
     */
    public Builder setMessage(String message) {
      this.message = message;
      return this;
    }
  }

  /**
   * This non-static inner class requires an enclosing ResponderAcceptLogEntry to be constructed.
   */
  @SuppressWarnings("PMD.EmptyInnerClass")
  public class Reference extends Resource {

    protected Reference(Resource.Builder builder) {
      super(builder);
    }
  }
}
