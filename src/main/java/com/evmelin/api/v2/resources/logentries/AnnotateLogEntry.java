/*
 * A log entry for an annotation that adds no fields to ActionLogEntry; its Builder only fixes the
 * generic type and constructs the entry.
 */
package com.evmelin.api.v2.resources.logentries;

import com.evmelin.api.v2.resources.Resource;

public final class AnnotateLogEntry extends ActionLogEntry {

  private AnnotateLogEntry(final Builder builder) {
    super(builder);
  }

  /**
   * Being non-static, this inner class needs an enclosing entry to be constructed; it just passes
   * the builder to Resource.
   */
  @SuppressWarnings("PMD.EmptyInnerClass")
  public class Reference extends Resource {

    protected Reference(Resource.Builder builder) {
      super(builder);
    }
  }

  public static class Builder extends ActionLogEntry.Builder<Builder> {

    public AnnotateLogEntry build() {
      return new AnnotateLogEntry(this);
    }

    @Override
    protected Builder getThis() {
      return this;
    }
  }
}
