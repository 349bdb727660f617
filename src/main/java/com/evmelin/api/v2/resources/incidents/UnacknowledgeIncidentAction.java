/*
 * Represents an unacknowledge incident action that carries only the inherited timestamp; its
 * Builder supplies itself through getThis so that setTimestamp chains on this concrete builder
 * type.
 */
package com.evmelin.api.v2.resources.incidents;

public final class UnacknowledgeIncidentAction extends IncidentAction {

  private UnacknowledgeIncidentAction(final Builder builder) {
    super(builder);
  }

  public static class Builder extends IncidentAction.Builder<UnacknowledgeIncidentAction.Builder> {

    public UnacknowledgeIncidentAction build() {
      return new UnacknowledgeIncidentAction(this);
    }

    @Override
    protected Builder getThis() {
      return this;
    }
  }
}
