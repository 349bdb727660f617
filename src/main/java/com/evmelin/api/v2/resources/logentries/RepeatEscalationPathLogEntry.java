/*
 * A log entry for a repeated escalation path that adds nothing to ActionLogEntry; its Builder
 * fixes the generic type and constructs the entry.
 */
package com.evmelin.api.v2.resources.logentries;

import com.evmelin.api.v2.resources.Resource;

public final class RepeatEscalationPathLogEntry extends ActionLogEntry {

  private RepeatEscalationPathLogEntry(final Builder builder) {
    super(builder);
  }

  /**
   * This non-static inner class needs an enclosing entry to be constructed, and it only forwards
   * the builder to Resource.
   */
  @SuppressWarnings("PMD.EmptyInnerClass")
  public class Reference extends Resource {

    protected Reference(Resource.Builder builder) {
      super(builder);
    }
  }

  public static class Builder extends ActionLogEntry.Builder<Builder> {

    public RepeatEscalationPathLogEntry build() {
      return new RepeatEscalationPathLogEntry(this);
    }

    @Override
    protected Builder getThis() {
      return this;
    }
  }
}
