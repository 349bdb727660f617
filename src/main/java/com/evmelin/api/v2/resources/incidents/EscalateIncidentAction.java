/*
 * Marks an escalation incident action that carries only the inherited timestamp; its Builder
 * closes the self-typed generic so that setTimestamp returns this Builder.
 */
package com.evmelin.api.v2.resources.incidents;

public final class EscalateIncidentAction extends IncidentAction {

  private EscalateIncidentAction(final Builder builder) {
    super(builder);
  }

  public static class Builder extends IncidentAction.Builder<Builder> {

    public EscalateIncidentAction build() {
      return new EscalateIncidentAction(this);
    }

    @Override
    protected Builder getThis() {
      return this;
    }
  }
}
